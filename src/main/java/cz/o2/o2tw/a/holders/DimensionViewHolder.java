/*
 * Backs a bottom-sheet list with two row shapes chosen by view type: a header row that shows the
 * dimension name, and an item row that shows the name with a checkbox for the selected state. The
 * view type fixes which layout is inflated, so callers must pair bindHeader with header holders
 * and bindItem with item holders. Each bind method looks up ids from its own layout.
 */
package cz.o2.o2tw.a.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.view.dimension.Dimension;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;

public final class DimensionViewHolder extends ClickableViewHolder {

    public DimensionViewHolder(ViewGroup parent, int viewType) {
        super(inflateItem(parent, viewType));
    }

    private static View inflateItem(ViewGroup parent, int viewType) {
        if (viewType == Dimension.DimensionViewType.HEADER.getViewType()) {
            return LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_bottom_sheet_list_header, parent, false);

        } else if (viewType == Dimension.DimensionViewType.ITEM.getViewType()) {
            return LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.item_bottom_sheet_list_item, parent, false);

        } else {
            // Any other view type fails when the holder is created, rather than producing a row
            // that can't be bound.
            throw new IllegalStateException("Do not know " + viewType + " view type");
        }
    }

    public final void bindHeader(Dimension dimension) {
        TextView textView_castDevicesHeader = this.itemView.findViewById(ResourceIds.textView_castDevicesHeader);
        textView_castDevicesHeader.setText(dimension.getName());

    }

    public final void bindItem(Dimension dimension) {
        ImageView imageView_checkbox = this.itemView.findViewById(ResourceIds.imageView_checkbox);
        // 4 is the value of View.INVISIBLE, passed along with the selected flag.
        ViewVisibilityKt.makeVisible(imageView_checkbox, dimension.getSelected(), 4);
        TextView textView_title = this.itemView.findViewById(ResourceIds.textView_title);
        textView_title.setText(dimension.getName());

    }
}
