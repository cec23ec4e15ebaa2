/*
 * Show or hide a view from a Boolean, with the hidden state chosen by the caller or GONE by
 * default, and report whether a view's own visibility is VISIBLE.
 */
package cz.o2.o2tw.keyboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityKt {

    public static final void makeVisible(View view, boolean visibility, int hiddenVisibilityState) {
        Intrinsics.checkParameterIsNotNull(view, "$this$makeVisible");

        int visibilityState;
        if (visibility) {
            visibilityState = View.VISIBLE;
        }
        else {
            // Example: makeVisible(v, false, View.INVISIBLE) hides the view but keeps its layout
            // space, whereas the default bridge passes GONE, which removes it from layout.
            visibilityState = hiddenVisibilityState;
        }
        view.setVisibility(visibilityState);
    }

    // Kotlin default-argument bridge: bit 2 of the mask selects View.GONE as the hidden state
    public static void makeVisible$default(View view, boolean visibility, int hiddenVisibilityState, int mask,
            Object marker) {
        makeVisible(view, visibility, (mask & 2) != 0 ? View.GONE : hiddenVisibilityState);
    }

    public static final boolean isVisible(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$isVisible");

        // Only the view's own flag is read, so a VISIBLE child of a GONE parent still returns
        // true.
        return view.getVisibility() == View.VISIBLE;
    }
}
