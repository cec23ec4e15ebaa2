/*
 * Immutable pair of optional text value and drawable icon, both defaulting null.
 */
package cz.o2.o2tw.core.models.view.detail

import android.support.annotation.DrawableRes
import android.support.annotation.Keep

@Keep
data class DetailInfo(
        val value: String? = null,
        @DrawableRes val iconRes: Int? = null
)
