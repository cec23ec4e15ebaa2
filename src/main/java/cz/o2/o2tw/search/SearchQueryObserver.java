/*
 * Observes the submitted query and opens the result screen for it, trimmed of surrounding
 * whitespace.
 */
package cz.o2.o2tw.search;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.activities.base.FragmentReplacer;

import kotlin.text.StringsKt;

final class SearchQueryObserver implements Observer<String> {
    final SearchFragment fragment;

    SearchQueryObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(String str) {
        // Null or blank queries are ignored, as is any change while the activity is not a
        // FragmentReplacer; e.g. "  news " opens results for "news".
        if (str != null && !StringsKt.isBlank(str) && this.fragment.getActivity() instanceof FragmentReplacer) {
            FragmentReplacer activityOf = SearchFragment.getActivityOf(this.fragment);
            if (activityOf != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(activityOf, SearchFragment2.Companion.newInstance(StringsKt.trim((CharSequence) str).toString()), 0, 0, false, false, 14, null);
            }
        }
    }
}
