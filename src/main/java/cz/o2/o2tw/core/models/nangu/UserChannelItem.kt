/*
 * Pairs a channel key with a channel number, defaulting to empty and zero.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class UserChannelItem(val channelKey: String = "", val channelNumber: Int = 0)
