/*
 * Replacement listener installed by NotificationListFragment. Each onChanged first forwards to the
 * superclass's listener, then resets the empty-list placeholder text from "list.no.items.to.show".
 */
package cz.o2.o2tw.profile2;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;

final class NotificationListener implements Listener {
    final NotificationListFragment fragment;

    NotificationListener(NotificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String value, boolean flag) {
        // getListenerFromSuper is used so the superclass behaviour still runs, even though the
        // fragment overrides getListener to return this object.
        NotificationListFragment.getListenerFromSuper(fragment).onChanged(value, flag);
        ((PlaceholderView) fragment.findCachedViewById(ResourceIds.placeholder_empty_view)).setMessage(L.getString("list.no.items.to.show"));
    }
}
