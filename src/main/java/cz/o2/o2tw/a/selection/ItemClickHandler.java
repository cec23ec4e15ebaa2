/*
 * The shared position listener of FooterGridAdapter. onItemLongClick checks the view type of the
 * position and hands the event to the footer handler or to the adapter's item listener, which may
 * be null. The other three methods defer to the interface defaults.
 */
package cz.o2.o2tw.a.selection;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;

/**
 * Routes taps on grid positions either to the footer handler or to the item listener.
 */
public final class ItemClickHandler implements ClickableViewHolder.PositionClickListener {

    final FooterGridAdapter adapter;

    ItemClickHandler(FooterGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Long presses do nothing; only taps reach a listener.
        ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        ClickableViewHolder.PositionClickListener listener =
                adapter.getItemViewType(position) == FooterGridAdapter.VIEW_TYPE_FOOTER ?
                        adapter.getFooterClickHandler() : adapter.getItemClickListener();
        if (listener != null) {
            listener.onItemLongClick(view, position);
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
