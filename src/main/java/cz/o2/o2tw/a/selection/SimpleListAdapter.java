/*
 * A plain RecyclerView adapter holding a list reference. Each setItems call triggers
 * onItemsChanged, whose base version refreshes the whole list.
 */
package cz.o2.o2tw.a.selection;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class SimpleListAdapter<DATA, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<? extends DATA> items;

    public final List<DATA> getItems() {
        return (List<DATA>)items;
    }

    public final void setItems(List<? extends DATA> items) {
        this.items = items;
        onItemsChanged();
    }

    @CallSuper
    protected void onItemsChanged() {
        // Overrides must call super, or the view is not refreshed after setItems.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<? extends DATA> items = this.items;
        // A null list shows zero rows.
        return items != null ? items.size() : 0;
    }
}
