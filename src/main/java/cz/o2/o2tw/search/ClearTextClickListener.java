/*
 * Clears the search field when clicked by setting its text to the empty string, which also runs
 * the field's text watchers.
 */
package cz.o2.o2tw.search;

import android.view.View;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.InstantAutoComplete;

final class ClearTextClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearTextClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        ((InstantAutoComplete) this.fragment.getCachedView(ResourceIds.editText_search)).setText("");
    }
}
