/*
 * Wraps an optional list of content histories, each holding an optional watch position.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class WatchPosition(val contentHistories: ArrayList<ContentHistory>? = null) {

    @Keep
    class ContentHistory(val watchPosition: Double? = null)
}
