/*
 * A SelectableAdapter that binds one shared click handler to each position holding a non-null
 * item. ItemSelectHandler, the default from createClickHandler, passes the item at the clicked
 * position to the optional item callback. Subclasses can supply another handler by overriding
 * createClickHandler.
 */
package cz.o2.o2tw.a.selection;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter that reports clicked items through an optional callback.
 */
public abstract class ItemClickAdapter<DATA, VH extends RecyclerView.ViewHolder> extends SelectableAdapter<DATA, VH> {

    protected ClickableViewHolder.PositionClickListener createClickHandler() {
        return new ItemSelectHandler(this);
    }

    private Function1<? super DATA, Unit> itemClickCallback;
    private ClickableViewHolder.PositionClickListener clickHandler;

    public final void setItemClickCallback(Function1<? super DATA, Unit> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    protected final ClickableViewHolder.PositionClickListener getClickHandler() {
        return clickHandler;
    }

    public final Function1<DATA, Unit> getItemClickCallback() {
        return (Function1<DATA, Unit>)itemClickCallback;
    }

    @CallSuper
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The handler is created on the first bind, not in the constructor, and is then reused for
        // every position.
        if (clickHandler == null) {
            clickHandler = createClickHandler();
        }
        List<DATA> items = getItems();
        // getOrNull yields null past the end of the list, so those positions and null entries get
        // no listener.
        if (items != null && kotlin.collections.CollectionsKt.getOrNull(items, position) != null) {
            ClickableViewHolder.Companion.bindClickListener(holder.itemView, clickHandler, position);
        }
    }

    @CallSuper
    @Override
    public void onViewRecycled(VH holder) {
        View itemView = holder.itemView;
        if (itemView != null) {
            // This removes the listener bound in onBindViewHolder before the view is reused.
            ClickableViewHolder.Companion.clearClickListeners(itemView);
        }
        super.onViewRecycled(holder);
    }
}
