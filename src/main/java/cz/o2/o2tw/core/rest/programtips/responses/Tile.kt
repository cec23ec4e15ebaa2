/*
 * Pairs a Day for today and a Day for tomorrow, either of which may be null.
 */
package cz.o2.o2tw.core.rest.programtips.responses

import android.support.annotation.Keep

@Keep
data class Tile(
        val today: Day?,
        val tomorrow: Day?
)
