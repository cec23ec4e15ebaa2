/*
 * On click, replaces the current screen with a new search input screen in the hosting activity;
 * when the fragment has no host the click is ignored.
 */
package cz.o2.o2tw.search;

import android.view.View;

import cz.o2.o2tw.activities.base.FragmentReplacer;

final class SearchOpenClickListener implements View.OnClickListener {
    final SearchFragment2 fragment;

    SearchOpenClickListener(SearchFragment2 searchFragment2) {
        this.fragment = searchFragment2;
    }

    @Override
    public final void onClick(View view) {
        FragmentReplacer activityHost = SearchFragment2.getActivityHost(this.fragment);
        if (activityHost != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(activityHost, SearchFragment.Companion.newInstance(), 0, 0, false, false, 14, null);
        }
    }
}
