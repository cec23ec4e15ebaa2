/*
 * On a language change, refreshes the text of the VideoLibraryFragment's empty and error
 * placeholders and, when the change flag is set, redraws the carousel list. Every view is read
 * through the fragment's findCachedViewById, so the fragment's views must exist when onChanged
 * runs.
 */
package cz.o2.o2tw.fragments;

import android.support.v7.widget.RecyclerView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.utils.CarouselCardsRecyclerView;
import cz.o2.o2tw.views.PlaceholderView;

final class CarouselListsLoadListener implements Listener {
   final VideoLibraryFragment fragment;

   CarouselListsLoadListener(VideoLibraryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(String language, boolean changed) {
      // Placeholders are hidden first (a shown error placeholder stays shown), then their messages
      // are refreshed. This way no stale text shows the next time they appear.
      PlaceholderView errorView = (PlaceholderView)this.fragment.findCachedViewById(ResourceIds.placeholder_error_view);
      int errorVisibility = errorView.getVisibility();
      VideoLibraryFragment.hidePlaceholders(this.fragment);
      // Puts back the error placeholder's earlier visibility, undoing whatever hidePlaceholders
      // did to it.
      errorView.setVisibility(errorVisibility);
      ((PlaceholderView)this.fragment.findCachedViewById(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
      ((PlaceholderView)this.fragment.findCachedViewById(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
      ((PlaceholderView)this.fragment.findCachedViewById(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
      // Only a real change redraws the carousel rows; if the list has no adapter yet, nothing is
      // redrawn.
      if(changed) {
         RecyclerView.Adapter adapter = ((CarouselCardsRecyclerView)this.fragment.findCachedViewById(ResourceIds.recyclerView_carouselLists)).getAdapter();
         if(adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

   }
}
