/*
 * Reacts to a change notification by rewriting the localized texts of a HomeFragment's error and
 * empty placeholders. When the change flag is set, it also asks the carousel list's adapter to
 * rebind every row.
 */
package cz.o2.o2tw.fragments;

import android.support.v7.widget.RecyclerView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.utils.CarouselCardsRecyclerView;
import cz.o2.o2tw.views.PlaceholderView;

import kotlin.jvm.internal.Intrinsics;

final class CarouselChangeListener implements Listener {
    final HomeFragment fragment;

    @Override
    public final void onChanged(String str, boolean changed) {
        this.fragment.getListener();
        ((PlaceholderView) this.fragment.findView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.fragment.findView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
        ((PlaceholderView) this.fragment.findView(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
        // The texts are reset on every call, but the full adapter refresh runs only when changed
        // is true.
        if (changed) {
            CarouselCardsRecyclerView carouselCardsRecyclerView = (CarouselCardsRecyclerView) this.fragment.findView(ResourceIds.recyclerView_carouselLists);
            // This throws if the carousel view is not found, for example when the fragment has no
            // view.
            Intrinsics.checkExpressionValueIsNotNull(carouselCardsRecyclerView, "recyclerView_carouselLists");
            RecyclerView.Adapter adapter = carouselCardsRecyclerView.getAdapter();
            // A carousel with no adapter attached is skipped.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    CarouselChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
