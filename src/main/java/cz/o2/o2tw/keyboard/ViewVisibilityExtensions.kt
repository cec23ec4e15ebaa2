package cz.o2.o2tw.keyboard

import android.view.View

/**
 * Extension form of ViewVisibilityKt.makeVisible, as the Kotlin callers import it.
 */
fun View.makeVisible(visibility: Boolean, hiddenVisibilityState: Int = View.GONE) =
    ViewVisibilityKt.makeVisible(this, visibility, hiddenVisibilityState)
