/*
 * Preference click handler for the purchase PIN that opens its account fragment's PIN change
 * dialog with the fragment's current context.
 */
package cz.o2.o2tw.profile2;

import android.content.Context;
import android.support.v7.preference.Preference;

final class PinClickListener implements Preference.OnPreferenceClickListener {
    final MyAccountFragment owner;

    PinClickListener(MyAccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context it = this.owner.getContext();
        // A detached fragment has no context; the click is still consumed, but no dialog opens.
        if (it != null) {
            MyAccountFragment.openPinDialog(this.owner, it);
        }
        return true;
    }
}
