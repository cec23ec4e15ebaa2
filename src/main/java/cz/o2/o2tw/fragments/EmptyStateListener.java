/*
 * On every notification, resets the empty-list placeholder message from L. When changed is true,
 * it also reapplies the fragment's screen title, unless getScreenTitleOrNull returns null.
 */
package cz.o2.o2tw.fragments;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class EmptyStateListener implements Listener {
  final ChannelProgramsFragment screen;

  EmptyStateListener(ChannelProgramsFragment programsFragment) {
    this.screen = programsFragment;
  }

  @Override
  public final void onChanged(String value, boolean changed) {
    ((PlaceholderView) this.screen.findCachedView(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
    if (changed) {
      String screenTitleOrNull = this.screen.getScreenTitleOrNull();
      if (screenTitleOrNull != null) {
        this.screen.setScreenTitle(screenTitleOrNull);
      }
    }
  }
}
