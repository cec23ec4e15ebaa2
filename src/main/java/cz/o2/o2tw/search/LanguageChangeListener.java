/*
 * Runs each time this listener's onChanged is called on the search screen, setting the search
 * icon's content description, the field hint and the empty and error placeholder texts from
 * L.getString by key. It then asks the fragment to rename the carousels, and only when the flag is
 * true refreshes the carousel adapter so the list redraws.
 */
package cz.o2.o2tw.search;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.utils.CarouselCardsRecyclerView;
import cz.o2.o2tw.views.InstantAutoComplete;
import cz.o2.o2tw.views.PlaceholderView;

final class LanguageChangeListener implements Listener {
    final SearchFragment fragment;

    LanguageChangeListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(String str, boolean z) {
        this.fragment.getListener();
        ImageView imageView = (ImageView) this.fragment.getCachedView(ResourceIds.img_toolbar_search_icon);
        imageView.setContentDescription(L.getString("search.toolbar.hint"));
        InstantAutoComplete instantAutoComplete = (InstantAutoComplete) this.fragment.getCachedView(ResourceIds.editText_search);
        instantAutoComplete.setHint(L.getString("search.toolbar.hint"));
        ((PlaceholderView) this.fragment.getCachedView(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
        ((PlaceholderView) this.fragment.getCachedView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.fragment.getCachedView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
        // The carousel names are updated before the adapter refresh below, so a redraw shows the
        // new names.
        this.fragment.localizeCarouselNames();
        if (z) {
            CarouselCardsRecyclerView carouselCardsRecyclerView = (CarouselCardsRecyclerView) this.fragment.getCachedView(ResourceIds.recyclerView_carouselLists);
            RecyclerView.Adapter adapter = carouselCardsRecyclerView.getAdapter();
            // With no adapter attached the refresh is skipped; the texts above are set whatever
            // the flag.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
