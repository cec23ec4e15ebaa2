/*
 * Preference click handler that has the account info fragment open the cancel-service web page. It
 * passes the value of L.getString for the cancel-service key and a fixed cancel address.
 */
package cz.o2.o2tw.profile2;

import android.support.v7.preference.Preference;

import cz.pelvalin.mobile.langusta.L;

final class CancelServiceClickListener implements Preference.OnPreferenceClickListener {
    final AccountInfoFragment owner;

    CancelServiceClickListener(AccountInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String it = L.getString("profile.cancel.service");
        String it2 = it;
        // A null value skips opening the page, but the click is still reported as handled.
        if (it2 != null) {
            owner.openWebPage(it2, "https://tv-service.example/v2/cancel?platform=android");
        }
        return true;
    }
}
