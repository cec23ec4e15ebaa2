/*
 * Contract for putting a fragment in an activity's container with optional animations and stack
 * handling. FragmentReplacerDefaults lets callers leave arguments at their default values through
 * a bit mask.
 */
package cz.o2.o2tw.activities.base;

import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;

public interface FragmentReplacer {

    void replaceFragment(Fragment fragment, @AnimRes int enter, @AnimRes int exit, boolean clearStack, boolean addToStack);

    public final class FragmentReplacerDefaults {
        // Each set bit in the mask replaces the matching argument with its default value
        public static void replaceFragment(FragmentReplacer fragmentReplacer, Fragment fragment, int enter, int exit, boolean clearStack, boolean addToStack, int mask, Object superCall) {
            // A non-null superCall is rejected with UnsupportedOperationException.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
            }
            // Example: mask 22 sets bits 2, 4 and 16, so enter, exit and addToStack take their
            // defaults and clearStack keeps the caller's value. Bit 1 is not checked, so the
            // fragment is always passed as given.
            if ((mask & 2) != 0) {
                enter = 0;
            }
            if ((mask & 4) != 0) {
                exit = 0;
            }
            if ((mask & 8) != 0) {
                clearStack = false;
            }
            if ((mask & 16) != 0) {
                addToStack = false;
            }
            fragmentReplacer.replaceFragment(fragment, enter, exit, clearStack, addToStack);
        }
    }

}
