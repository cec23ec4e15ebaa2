/*
 * Tapping a list entry starts a search for that entry's text, taken from toString of the adapter
 * item at the tapped position.
 */
package cz.o2.o2tw.core.viewmodels;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultViewModel viewModel;

    SearchResultItemClickListener(SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        SearchResultViewModel model = this.viewModel;
        // A null item at that position would throw NullPointerException here.
        model.search(adapter.getAdapter().getItem(pos).toString());
    }
}
