/*
 * Lists SimpleIdItem rows in SimpleListViewHolders, with an indicator shown or hidden for all
 * rows. On bind the row is filled, and its item view gets click and long-click listeners that all
 * point to one SimpleIdItemClickListener together with the row position. That forwarder reads the
 * items and the OnItemClickListener back from this adapter when an event fires. On recycle the
 * click listeners are cleared from the view before it is reused.
 */
package cz.o2.o2tw.adapters;

import android.view.View;
import android.view.ViewGroup;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.a.holders.SimpleListViewHolder;
import cz.o2.o2tw.a.selection.SimpleListAdapter;
import cz.o2.o2tw.core.models.SimpleIdItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleIdItemAdapter extends SimpleListAdapter<SimpleIdItem, SimpleListViewHolder> {
    private OnItemClickListener listener;
    /**
     * One forwarder per adapter, shared by every row; only the bound position differs.
     */
    private final SimpleIdItemClickListener clickForwarder;
    private final boolean showIndicator;

    public static interface OnItemClickListener {

        public final class DefaultImpls {
            /**
             * Default long-click behaviour for implementers: it only null-checks the item and does
             * nothing else.
             */
            public static void onItemLongClick(OnItemClickListener onItemClickListener,
                                               SimpleIdItem simpleIdItem) {
                Intrinsics.checkParameterIsNotNull(simpleIdItem, "simpleItemItem");
            }
        }

        void onItemClick(SimpleIdItem simpleIdItem);

        void onItemLongClick(SimpleIdItem simpleIdItem);
    }

    public SimpleIdItemAdapter() {
        // Mask 1 selects the default value, so an adapter built with no arguments shows the
        // indicator.
        this(false, 1, null);
    }

    public SimpleIdItemAdapter(boolean showIndicator) {
        this.showIndicator = showIndicator;
        this.clickForwarder = new SimpleIdItemClickListener(this);
    }

    // Bit 0 of the mask means the indicator argument was omitted and defaults to shown
    public SimpleIdItemAdapter(boolean showIndicator, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : showIndicator);
    }

    @Override
    public void onViewRecycled(SimpleListViewHolder simpleListViewHolder) {
        Intrinsics.checkParameterIsNotNull(simpleListViewHolder, "holder");
        super.onViewRecycled(simpleListViewHolder);
        View itemView = simpleListViewHolder.itemView;
        if (itemView != null) {
            // Clearing here stops a recycled view from reporting clicks for its old position if it
            // is later bound to a missing item.
            ClickableViewHolder.Companion.clearClickListeners(itemView);
        }
    }

    @Override
    public void onBindViewHolder(SimpleListViewHolder simpleListViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(simpleListViewHolder, "holder");
        SimpleIdItem simpleIdItem;
        List items = getItems();
        // A null list or a position outside it leaves the row unbound and without click listeners.
        if (items != null) {
            simpleIdItem = (SimpleIdItem) CollectionsKt.getOrNull(items, i);
        } else {
            simpleIdItem = null;
        }
        if (simpleIdItem != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, picked for every row from
            // showIndicator.
            simpleListViewHolder.bindSimpleItem(simpleIdItem, this.showIndicator ? 0 : 8);
            ClickableViewHolder.Companion companion = ClickableViewHolder.Companion;
            View view = simpleListViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "it.itemView");
            // Only the bind-time index is attached; the item itself is looked up from the
            // adapter's current list when the view is clicked.
            companion.bindClickListener(view, this.clickForwarder, i);
            companion = ClickableViewHolder.Companion;
            View view2 = simpleListViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "it.itemView");
            companion.bindLongClickListener(view2, this.clickForwarder, i);
        }
    }

    public final void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public SimpleListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new SimpleListViewHolder(viewGroup);
    }
}
