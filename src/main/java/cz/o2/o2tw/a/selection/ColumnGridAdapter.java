/*
 * Lays out footer-capable grid data in as many fixed-width columns as fit the screen, counted once
 * at construction. The item count is padded up to whole rows, and padding cells are hidden when
 * bound while the footer stays visible. FooterGridAdapter places the footer at getItemCount() - 1,
 * so the footer lands in the last padded slot.
 */
package cz.o2.o2tw.a.selection;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.CallSuper;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import cz.o2.o2tw.R;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;

import java.util.List;

public abstract class ColumnGridAdapter<DATA, VH extends RecyclerView.ViewHolder> extends FooterGridAdapter<DATA, VH> {

    private int columnCount = 1;

    public ColumnGridAdapter(Context context, @DimenRes int columnWidthRes) {
        super();

        Object systemService = context != null
                ? context.getSystemService(Context.WINDOW_SERVICE)
                : null;
        WindowManager wm = systemService instanceof WindowManager ? (WindowManager)systemService : null;

        Display display = wm != null ? wm.getDefaultDisplay() : null;
        Point size = new Point();
        if (display != null) {
            // Without a display the size stays 0 by 0, giving a width of 0.
            display.getSize(size);
        }
        int width = size.x;
        float horizontalMargin = context != null && context.getResources() != null
                ? context.getResources().getDimension(R.dimen.padding_16dp)
                : 0f;
        // Example: a width of 1080 and a margin of 48 give 984; a column width of 300 then gives
        // 3.28, which is truncated to 3 columns.
        float totalWidth = width - 2 * horizontalMargin;
        float columnWidth = context != null && context.getResources() != null
                ? context.getResources().getDimension(columnWidthRes)
                : kotlin.jvm.internal.FloatCompanionObject.INSTANCE.getMIN_VALUE();
        // As many columns as fit into the screen width without the side paddings
        columnCount = Math.max(1, (int)(totalWidth / columnWidth));
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Round the count up to complete rows
        if (itemCount % columnCount != 0) {
            // Example: 7 cells in 3 columns leave a remainder of 1, so 7 + 3 - 1 = 9 cells, the
            // last two empty.
            return itemCount + columnCount - itemCount % columnCount;
        }
        return itemCount;
    }

    @CallSuper
    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, position);

        List<DATA> items = getItems();
        DATA data = items != null ? kotlin.collections.CollectionsKt.getOrNull(items, position) : null;

        View itemView = holder.itemView;
        if (itemView != null) {
            // Padding positions past the list get null from getOrNull and are hidden. The footer
            // position is also past the list but stays visible.
            ViewVisibilityKt.makeVisible(itemView, data != null || hasFooter() && getItemViewType(position) == VIEW_TYPE_FOOTER, 4);
        }
    }

}
