/*
 * Runs each time this listener's onChanged is called in the result screen, setting the empty and
 * error placeholder texts from L.getString by key. When the flag is true it also refreshes the
 * carousel list adapter and renames the carousels in the view model's current list by their ids,
 * storing an empty name when a lookup gives null.
 */
package cz.o2.o2tw.search;

import android.support.v7.widget.RecyclerView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.utils.CarouselCardsRecyclerView;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.List;

final class CategoryLabelListener implements Listener {
    final SearchFragment2 fragment;

    CategoryLabelListener(SearchFragment2 searchFragment2) {
        this.fragment = searchFragment2;
    }

    @Override
    public final void onChanged(String str, boolean z) {
        this.fragment.getListener();
        ((PlaceholderView) this.fragment.getCachedView(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
        ((PlaceholderView) this.fragment.getCachedView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.fragment.getCachedView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
        // The carousel part runs only when the second argument is true; otherwise only the
        // placeholder texts change.
        if (z) {
            CarouselCardsRecyclerView carouselCardsRecyclerView = (CarouselCardsRecyclerView) this.fragment.getCachedView(ResourceIds.recyclerView_carouselLists);
            RecyclerView.Adapter adapter = carouselCardsRecyclerView.getAdapter();
            // The list may not have an adapter yet, in which case the refresh is skipped.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Names are set on the carousel objects in place; a null list from the view model
            // skips all renaming.
            List<Carousel> list = (List) SearchFragment2.getViewModel(this.fragment).getCarousels().getValue();
            if (list != null) {
                for (Carousel carousel : list) {
                    String id = carousel.getId();
                    String string;
                    // The switch uses String.hashCode, which for a one-character id equals its
                    // char code, so 48, 49 and 50 are "0", "1" and "2"; equals then confirms the
                    // match, and any other id keeps its name.
                    switch (id.hashCode()) {
                        case 48:
                            if (id.equals("0")) {
                                string = L.getString("category.channels");
                                // A null string from L.getString is replaced by an empty string
                                // before it is stored as the name.
                                if (string == null) {
                                    string = "";
                                }
                                carousel.setName(string);
                                break;
                            }
                            break;
                        case 49:
                            if (id.equals("1")) {
                                string = L.getString("category.tv");
                                if (string == null) {
                                    string = "";
                                }
                                carousel.setName(string);
                                break;
                            }
                            break;
                        case 50:
                            if (id.equals("2")) {
                                String string2 = L.getString("category.movies");
                                if (string2 == null) {
                                    string2 = "";
                                }
                                carousel.setName(string2);
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
