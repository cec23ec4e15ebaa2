/*
 * Pairs a provider code and name with a separateSection flag, and every property has a default.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class ContentProvider(
    val separateSection: Boolean = false,
    val code: String = "",
    val name: String = ""
)
