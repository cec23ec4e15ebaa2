/*
 * Wraps a list of suggested items of any element type T.
 */
package cz.o2.o2tw.core.models.etn

import android.support.annotation.Keep

@Keep
data class Suggestion<T>(
    val items: List<T>
)
