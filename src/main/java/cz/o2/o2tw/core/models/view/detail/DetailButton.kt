/*
 * Immutable description of a button: optional label and drawable icon, enabled flag, style type,
 * optional click callback and an untyped tag, all with defaults.
 */
package cz.o2.o2tw.core.models.view.detail

import android.support.annotation.DrawableRes
import android.support.annotation.Keep

@Keep
data class DetailButton(
        val text: String? = null,
        @DrawableRes val iconRes: Int? = null,
        val enabled: Boolean = true,
        val type: ButtonType = ButtonType.DEFAULT,
        val action: (() -> Unit)? = null,
        val tag: Any? = null
) {
    enum class ButtonType {
        DEFAULT,
        RED
    }

    companion object {
        /**
         * Shared alpha value that anyone can read but only the companion object can reassign.
         */
        var DISABLED_ALPHA = 0.5f
            private set
    }
}
