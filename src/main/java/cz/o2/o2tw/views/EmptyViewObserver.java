/*
 * Keeps the empty view of a RecyclerViewWithEmpty in step with its data. The list registers this
 * observer on its current adapter and also calls onChanged whenever its own visibility changes.
 * The empty view is shown only when the adapter has no items and the list itself is visible.
 */
package cz.o2.o2tw.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cz.o2.o2tw.keyboard.ViewVisibilityKt;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewWithEmpty recyclerView;

    EmptyViewObserver(RecyclerViewWithEmpty recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Only full-dataset change notifications are handled here; item-range notifications keep the
     * base class behaviour and do not refresh the empty view.
     */
    @Override
    public void onChanged() {
        if (this.recyclerView.getAdapter() == null) {
            return;
        }
        if (RecyclerViewWithEmpty.getEmptyView(this.recyclerView) != null) {
            View view = RecyclerViewWithEmpty.getEmptyView(this.recyclerView);
            if (view != null) {
                RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                Intrinsics.checkExpressionValueIsNotNull(adapter, "adapter");
                // The empty view is hidden when the list has items or the list is not visible, so
                // it never shows in place of a hidden list.
                ViewVisibilityKt.makeVisible$default(view,
                        adapter.getItemCount() == 0 && ViewVisibilityKt.isVisible(this.recyclerView), 0, 2, null);
            }
        }
    }
}
