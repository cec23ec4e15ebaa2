/*
 * Adds an optional trailing footer cell to the SelectableAdapter's list. Every bound position goes
 * through one ItemClickHandler, which sends footer clicks to a FooterClickHandler that runs the
 * load-more callback, and other positions to getItemClickListener. Both handlers keep a reference
 * to this adapter and read its state when clicked.
 */
package cz.o2.o2tw.a.selection;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class FooterGridAdapter<DATA, VH extends RecyclerView.ViewHolder> extends SelectableAdapter<DATA, VH> {

    private boolean footerEnabled;
    private Function0<Unit> loadMoreCallback;

    public FooterGridAdapter() {
        super();
    }

    public final void setLoadMoreCallback(Function0<Unit> loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public final void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    private final ClickableViewHolder.PositionClickListener footerClickHandler = new FooterClickHandler(this);

    protected final ClickableViewHolder.PositionClickListener getFooterClickHandler() {
        return footerClickHandler;
    }

    @Override
    public int getItemCount() {
        List<DATA> items = getItems();
        // A null list counts as zero cells, even when the footer is enabled. Example: 5 items with
        // the footer on give 6 cells.
        return items != null ? items.size() + (footerEnabled ? 1 : 0) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position of getItemCount(), which subclasses may override; every
        // other position is type 1.
        return footerEnabled && getItemCount() - 1 == position ? VIEW_TYPE_FOOTER : 1;
    }

    public final boolean hasFooter() {
        return footerEnabled;
    }

    protected ClickableViewHolder.PositionClickListener getItemClickListener() {
        return itemClickListener;
    }

    private ClickableViewHolder.PositionClickListener itemClickListener;

    @CallSuper
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The same handler is bound to every position, footer included; the position decides the
        // route at click time.
        ClickableViewHolder.Companion.bindClickListener(holder.itemView, itemClickHandler, position);

    }

    public final Function0<Unit> getLoadMoreCallback() {
        return loadMoreCallback;
    }

    @CallSuper
    @Override
    public void onViewRecycled(VH holder) {
        View itemView = holder.itemView;
        if (itemView != null) {
            // This removes the handler and position bound in onBindViewHolder before the view is
            // reused.
            ClickableViewHolder.Companion.clearClickListeners(itemView);
        }
        super.onViewRecycled(holder);
    }

    private ClickableViewHolder.PositionClickListener itemClickHandler = new ItemClickHandler(this);

    public final static int VIEW_TYPE_FOOTER = 2;
}
