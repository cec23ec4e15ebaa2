/*
 * Sets the texts of BroadcastedProgramsFragment's empty and error placeholders, and the error
 * placeholder's button text, each time it is notified. When the notification asks for a reload, it
 * also sets the screen title again from the fragment's own title lookup. The fragment hands out a
 * single instance through getListener.
 */
package cz.o2.o2tw.detail;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class BroadcastedListener implements Listener {
    final BroadcastedProgramsFragment owner;

    BroadcastedListener(BroadcastedProgramsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onChanged(String key, boolean reload) {
        ((PlaceholderView) this.owner.findCachedView(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
        ((PlaceholderView) this.owner.findCachedView(ResourceIds.placeholder_error_view)).setMessage(L.getString("error.loading.data"));
        ((PlaceholderView) this.owner.findCachedView(ResourceIds.placeholder_error_view)).setActionButtonText(L.getString("button.action.try.again"));
        if (reload) {
            String title = this.owner.getScreenTitleOrNull();
            // A null title skips setScreenTitle and leaves the current title unchanged.
            if (title != null) {
                this.owner.setScreenTitle(title);
            }
        }

    }
}
