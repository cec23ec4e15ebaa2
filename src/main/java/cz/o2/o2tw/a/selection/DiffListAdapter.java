/*
 * A ListAdapter base that keeps the last list given to setItems and submits it for diffing with
 * the supplied item callback.
 */
package cz.o2.o2tw.a.selection;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class DiffListAdapter<DATA, VH extends RecyclerView.ViewHolder> extends ListAdapter<DATA, VH> {

    public DiffListAdapter(DiffUtil.ItemCallback<DATA> diffCallback) {
        super(diffCallback);
    }

    private List<? extends DATA> items;

    public final List<DATA> getItems() {
        return (List<DATA>)items;
    }

    public final void setItems(List<? extends DATA> items) {
        this.items = items;
        // ListAdapter ignores a list instance it already holds, so changes must arrive as a new
        // list.
        submitList((List<DATA>)this.items);
    }
}
