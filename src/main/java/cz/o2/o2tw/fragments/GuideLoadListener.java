/*
 * On a language change, refreshes the text of ProgramFragment's empty and error placeholders and,
 * when the change flag is set, asks the view model to refresh its data.
 */
package cz.o2.o2tw.fragments;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class GuideLoadListener implements Listener {
   final ProgramFragment fragment;

   GuideLoadListener(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(String language, boolean changed) {
      ProgramFragment.getListenerStatic(this.fragment);
      ((PlaceholderView)this.fragment.findCachedView(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
      ((PlaceholderView)this.fragment.findCachedView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
      ((PlaceholderView)this.fragment.findCachedView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
      // Texts are updated on every call, but data is fetched again only for an actual change.
      if(changed) {
         ProgramFragment.getViewModel(this.fragment).refresh();
      }

   }
}
