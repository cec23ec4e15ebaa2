/*
 * Reacts to the autocomplete result count by switching between the carousel list and the
 * suggestion dropdown, reaching the search field and views through the owning touch listener's
 * fragment.
 */
package cz.o2.o2tw.search;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.utils.CarouselCardsRecyclerView;
import cz.o2.o2tw.views.InstantAutoComplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CarouselVisibilityListener extends Lambda implements Function1 {
    final AutoCompleteTouchListener owner;

    CarouselVisibilityListener(AutoCompleteTouchListener autoCompleteTouchListener) {
        super(1);
        this.owner = autoCompleteTouchListener;
    }

    // Hides the carousels and opens the dropdown when there are results or typed text
    public final void updateVisibility(int i) {
        boolean showSuggestions = true;
        // With a count of zero or less, suggestions still show if the field has text, so only an
        // empty field with no results keeps them off; e.g. count 0 and text "" gives false, count
        // 0 and "a" gives true.
        if (i <= 0) {
            InstantAutoComplete instantAutoComplete = (InstantAutoComplete) this.owner.fragment.getCachedView(ResourceIds.editText_search);
            CharSequence text = instantAutoComplete.getText();
            if (text.length() <= 0) {
                showSuggestions = false;
            }
        }
        CarouselCardsRecyclerView recyclerView = (CarouselCardsRecyclerView) this.owner.fragment.getCachedView(ResourceIds.recyclerView_carouselLists);
        // 8 is View.GONE and 0 is View.VISIBLE, so showing suggestions hides the carousels.
        int i2 = showSuggestions ? 8 : 0;
        recyclerView.setVisibility(i2);
        if (showSuggestions) {
            this.owner.$this_apply.showDropDown();
        }
    }

    @Override
    public Object invoke(Object obj) {
        updateVisibility(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
