/*
 * The default click handler of ItemClickAdapter. onItemLongClick resolves the clicked position to
 * an item in the adapter's current list and passes it to the item callback, while the other three
 * methods defer to the interface defaults.
 */
package cz.o2.o2tw.a.selection;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Passes the item at a clicked position to the adapter's item callback (ItemClickAdapter binds
 * only the click listener).
 */
public final class ItemSelectHandler implements ClickableViewHolder.PositionClickListener {

    final ItemClickAdapter adapter;

    ItemSelectHandler(ItemClickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The callback and the list are read at click time, so both reflect the adapter's state at
        // that moment. With no callback, no item is looked up.
        Function1 itemClickCallback = adapter.getItemClickCallback();
        if (itemClickCallback != null) {
            List items = adapter.getItems();
            itemClickCallback.invoke(items.get(position));
        }
    }


    @Override
    public void onClick(View view) {
        ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
    }

    @Override
    public boolean onLongClick(View view) {
        return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this, view);
    }
}
