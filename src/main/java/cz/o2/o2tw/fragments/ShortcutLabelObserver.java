/*
 * Keeps the text of ProgramFragment's shortcut button in step with the shortcut action LiveData,
 * giving each action a localized label. The button is read through the fragment's view cache, so
 * the observer must fire only while the view exists.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.widget.Button;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.carousel.ProgramController;
import kotlin.jvm.internal.Intrinsics;

final class ShortcutLabelObserver<T> implements Observer<ProgramController.ShortcutAction> {
    final ProgramFragment fragment;

    ShortcutLabelObserver(ProgramFragment programFragment) {
        this.fragment = programFragment;
    }

    @Override
    public final void onChanged(ProgramController.ShortcutAction shortcutAction) {
        Button button_shortcutAction = (Button) fragment.findCachedView(ResourceIds.button_shortcutAction);
        Intrinsics.checkExpressionValueIsNotNull(button_shortcutAction, "button_shortcutAction");
        String text;
        // A null action clears the button text.
        if (shortcutAction == null) {
            text = null;
        } else {
            String key;
            switch (shortcutAction) {
                case SHOW_EVENING:
                    key = "program.evening.button";
                    break;
                case SHOW_CURRENT:
                    key = "program.now.button";
                    break;
                // Only the evening and current actions have labels here. Any other value throws
                // IllegalStateException, so a new action needs its own case.
                default:
                    throw new IllegalStateException("Action " + shortcutAction + " is not supported");
            }
            text = L.getString(key);
        }
        button_shortcutAction.setText(text);
    }
}
