// Stand-in for sectionedrecyclerviewadapter (io.github.luizgrp): one section of a
// SectionedRecyclerViewAdapter, an optional header and then its items, or one loading, empty or
// failed row while it is not LOADED.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class Section {

    public enum State { LOADING, LOADED, FAILED, EMPTY }

    private State state = State.LOADED;

    final Integer itemResourceId;
    final boolean hasHeader;
    final boolean hasLoadingView;
    final boolean hasEmptyView;

    public Section(SectionParameters sectionParameters) {
        this.itemResourceId = sectionParameters.itemResourceId;
        this.hasHeader = sectionParameters.headerViewWillBeProvided;
        this.hasLoadingView = sectionParameters.loadingViewWillBeProvided;
        this.hasEmptyView = sectionParameters.emptyViewWillBeProvided;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final State getState() {
        return state;
    }

    /** The number of items while LOADED. */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public View getHeaderView(ViewGroup parent) {
        throw new UnsupportedOperationException("getHeaderView() must be overridden when the header view is provided");
    }

    public View getLoadingView(ViewGroup parent) {
        throw new UnsupportedOperationException("getLoadingView() must be overridden when the loading view is provided");
    }

    public View getEmptyView(ViewGroup parent) {
        throw new UnsupportedOperationException("getEmptyView() must be overridden when the empty view is provided");
    }

    /** Rows this section takes in the adapter: the header, then the items or the one state row. */
    final int getSectionItemsTotal() {
        return (hasHeader ? 1 : 0) + getStateRows();
    }

    final int getStateRows() {
        switch (state) {
            case LOADED:
                return getContentItemsTotal();
            case LOADING:
                return hasLoadingView ? 1 : 0;
            case EMPTY:
                return hasEmptyView ? 1 : 0;
            default:
                return 0; // no failed view can be given to this stand-in
        }
    }
}
