/*
 * bindAdapter stores the real adapter and builds a placeholder adapter of fixed size. Calling show
 * swaps the placeholder adapter in, and calling hide puts the stored adapter back. Until
 * bindAdapter runs, show does nothing.
 */
package cz.o2.o2tw.views.skeleton;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Skeleton of a list: while shown, the list holds placeholder items of one layout instead of its
 * adapter.
 */
public final class RecyclerSkeleton implements Skeleton {
    /**
     * Ten placeholder rows stand in for the list while it is shown.
     */
    private static final int ITEM_COUNT = 10;
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter skeletonAdapter;

    public RecyclerSkeleton(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void bindAdapter(RecyclerView.Adapter<?> adapter, @LayoutRes final int layoutRes) {
        this.adapter = adapter;
        this.skeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating against the parent gives the row its layout params without attaching
                // it.
                View item = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            // Placeholder rows carry no data, so binding does nothing.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return ITEM_COUNT;
            }
        };
    }

    @Override
    public void show() {
        // The identity check skips a repeated show, which would otherwise reset the adapter and
        // rebuild its rows.
        if (this.skeletonAdapter != null && this.recyclerView.getAdapter() != this.skeletonAdapter) {
            this.recyclerView.setAdapter(this.skeletonAdapter);
        }
    }

    @Override
    public void hide() {
        // The stored adapter is restored only when it is not already attached.
        if (this.recyclerView.getAdapter() != this.adapter) {
            this.recyclerView.setAdapter(this.adapter);
        }
    }
}
