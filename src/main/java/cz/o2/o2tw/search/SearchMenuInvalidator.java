/*
 * Observes a string value and, on each change, makes the hosting activity rebuild its options
 * menu; nothing happens while the fragment has no activity.
 */
package cz.o2.o2tw.search;

import android.app.Activity;
import android.arch.lifecycle.Observer;

final class SearchMenuInvalidator implements Observer<String> {
    final SearchFragment2 fragment;

    SearchMenuInvalidator(SearchFragment2 searchFragment2) {
        this.fragment = searchFragment2;
    }

    @Override
    public final void onChanged(String str) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
