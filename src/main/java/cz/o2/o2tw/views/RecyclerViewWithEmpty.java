/*
 * RecyclerView that toggles a separate empty view. It keeps one EmptyViewObserver registered on
 * whichever adapter is current and reruns it when its own visibility changes. The observer looks
 * up the empty view through getEmptyView on each update, so the view can be set at any time, but
 * it is refreshed only on the next data or visibility change.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewWithEmpty extends RecyclerView {
    private final EmptyViewObserver adapterDataObserver = new EmptyViewObserver(this);

    private View emptyView;

    public RecyclerViewWithEmpty(Context context) {
        super(context);
    }

    public RecyclerViewWithEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static final View getEmptyView(RecyclerViewWithEmpty recyclerView) {
        return recyclerView.emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter first stops it from updating this list after it has
        // been replaced.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public final void setEmptyView(View emptyView) {
        Intrinsics.checkParameterIsNotNull(emptyView, "emptyView");
        this.emptyView = emptyView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        adapterDataObserver.onChanged();
    }
}
