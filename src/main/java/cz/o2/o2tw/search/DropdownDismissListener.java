/*
 * When the suggestion dropdown closes, shows the carousel list again only if the search field is
 * empty or whitespace.
 */
package cz.o2.o2tw.search;

import android.text.Editable;
import android.widget.AutoCompleteTextView;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.utils.CarouselCardsRecyclerView;
import cz.o2.o2tw.views.InstantAutoComplete;

import kotlin.text.StringsKt;

final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    final SearchFragment fragment;

    DropdownDismissListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onDismiss() {
        CarouselCardsRecyclerView recyclerView = (CarouselCardsRecyclerView) this.fragment.getCachedView(ResourceIds.recyclerView_carouselLists);
        InstantAutoComplete instantAutoComplete = (InstantAutoComplete) this.fragment.getCachedView(ResourceIds.editText_search);
        Editable text = instantAutoComplete.getText();
        // A null text counts as blank; e.g. "  " is blank and makes the list visible (0), while
        // "abc" hides it with View.GONE (8).
        boolean isNotBlank = text != null && !StringsKt.isBlank(text);
        recyclerView.setVisibility(isNotBlank ? 8 : 0);
    }
}
