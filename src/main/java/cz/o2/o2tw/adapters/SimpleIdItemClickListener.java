/*
 * Resolves position-based row events from SimpleIdItemAdapter into SimpleIdItem callbacks. An item
 * click calls the listener's onItemLongClick, and an item long click calls its onItemClick, each
 * with the item at the reported position. Plain view clicks and long clicks go to the interface's
 * default implementations. The item list and the listener are read from the adapter when each
 * event fires, so a listener set later is used.
 */
package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.SimpleIdItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleIdItemClickListener implements ClickableViewHolder.PositionClickListener {
    /**
     * Source of both the item list and the target listener for every event.
     */
    final SimpleIdItemAdapter adapter;

    SimpleIdItemClickListener(SimpleIdItemAdapter simpleIdItemAdapter) {
        this.adapter = simpleIdItemAdapter;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
    }

    @Override
    public void onItemClick(View view, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null list, an out-of-range position or no listener each end the call without effect.
        List items = this.adapter.getItems();
        if (items != null) {
            SimpleIdItem simpleIdItem = (SimpleIdItem) CollectionsKt.getOrNull(items, i);
            if (simpleIdItem != null) {
                SimpleIdItemAdapter.OnItemClickListener listener = this.adapter.getListener();
                if (listener != null) {
                    // With the listener's default implementation, this callback only null-checks
                    // the item.
                    listener.onItemLongClick(simpleIdItem);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Same lookup as onItemClick; only the callback reached differs.
        List items = this.adapter.getItems();
        if (items != null) {
            SimpleIdItem simpleIdItem = (SimpleIdItem) CollectionsKt.getOrNull(items, i);
            if (simpleIdItem != null) {
                SimpleIdItemAdapter.OnItemClickListener listener = this.adapter.getListener();
                if (listener != null) {
                    listener.onItemClick(simpleIdItem);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
    }
}
