/*
 * Pairs one channel with its program list; unlike ChannelWithPrograms, neither part may be null.
 */
package cz.o2.o2tw.core.models.etn

import android.support.annotation.Keep

import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Program

@Keep
data class EpgItem(
    val channel: Channel,
    val programs: List<Program>
)
