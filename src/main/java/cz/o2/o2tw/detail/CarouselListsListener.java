/*
 * Updates SerialDetailFragment's texts when notified. It first passes the change to the fragment's
 * language listener, then sets the broadcasted-channels title. On refresh it also makes the
 * carousel lists rebind every row.
 */
package cz.o2.o2tw.detail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

final class CarouselListsListener implements Listener {
    final SerialDetailFragment owner;

    CarouselListsListener(SerialDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onChanged(String key, boolean refresh) {
        // Forwarding comes first, so the fragment's own views are updated before the
        // carousel-specific ones.
        SerialDetailFragment.getLanguageListener(this.owner).onChanged(key, refresh);
        TextView titleView = (TextView) this.owner.findCachedView(ResourceIds.textView_broadcastedChannelsTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "textView_broadcastedChannelsTitle");
        titleView.setText(L.getString("detail.serial.broadcasted.channels.title"));
        if (refresh) {
            RecyclerView carouselLists = (RecyclerView) this.owner.findCachedView(ResourceIds.recyclerView_carouselLists);
            Intrinsics.checkExpressionValueIsNotNull(carouselLists, "recyclerView_carouselLists");
            // Rebinding all rows lets the items pick up new texts. getAdapter is used directly, so
            // an adapter must already be set.
            carouselLists.getAdapter().notifyDataSetChanged();
        }

    }
}
