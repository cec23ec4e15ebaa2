/*
 * Opens the parental PIN change dialog when its preference is clicked. It goes through
 * ParentLockFragment.openChangePinDialog because the dialog method there is private.
 */
package cz.o2.o2tw.profile2;

import android.content.Context;
import android.support.v7.preference.Preference;

final class ChangePinClickListener implements Preference.OnPreferenceClickListener {
    final ParentLockFragment fragment;

    ChangePinClickListener(ParentLockFragment parentLockFragment) {
        this.fragment = parentLockFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.fragment.getContext();
        // Without a context no dialog is shown, but the click is still reported as handled.
        if (context != null) {
            ParentLockFragment.openChangePinDialog(this.fragment, context);
            return true;
        }
        return true;
    }
}
