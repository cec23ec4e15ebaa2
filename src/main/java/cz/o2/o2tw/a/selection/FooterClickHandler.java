/*
 * A position listener for the footer of a FooterGridAdapter, reached through ItemClickHandler when
 * the clicked position is the footer. Only onItemLongClick acts, by running the adapter's
 * load-more callback; the other three methods defer to the interface defaults.
 */
package cz.o2.o2tw.a.selection;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Turns a tap on the footer into a load-more request.
 */
public final class FooterClickHandler implements ClickableViewHolder.PositionClickListener {

    final FooterGridAdapter adapter;

    FooterClickHandler(FooterGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Long presses do nothing.
        ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // With no callback set, the tap does nothing.
        Function0<Unit> loadMoreCallback = adapter.getLoadMoreCallback();
        if (loadMoreCallback != null) {
            loadMoreCallback.invoke();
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
