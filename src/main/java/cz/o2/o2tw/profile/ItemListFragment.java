/*
 * Base for profile list screens that show a flexbox grid with a loading skeleton and two
 * placeholder views. onViewCreated connects the RecyclerViewWithEmpty to the subclass adapter,
 * wraps it in a skeleton that is shown at once, and hooks the subclass retry listener to the error
 * placeholder. showPlaceholders later hides the skeleton and decides which placeholder to show.
 * Subclasses supply the view lookup, the adapter and the retry listener, and onDestroyView unhooks
 * that listener before releasing views.
 */
package cz.o2.o2tw.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayoutManager;

import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.utils.EmptyDividerDecoration;
import cz.o2.o2tw.views.PlaceholderView;
import cz.o2.o2tw.views.RecyclerViewWithEmpty;
import cz.o2.o2tw.views.skeleton.RecyclerSkeleton;
import cz.o2.o2tw.views.skeleton.Skeleton;

public abstract class ItemListFragment extends ProfileMenuFragment {

    /**
     * Returned by getListener; when notified it fills in the placeholder texts.
     */
    private Listener _listener = new PlaceholderListener(this);
    /**
     * Set only in onViewCreated, so before then showSkeleton and showPlaceholders leave the
     * skeleton alone.
     */
    private Skeleton skeleton;

    public abstract View findView(int id);

    /**
     * Hides the skeleton, then makes the error placeholder the list's empty view if
     * placeholderError is true and the empty placeholder otherwise. Each placeholder's visibility
     * follows its own flag, so passing true for both shows both views, with the error one acting
     * as the empty view.
     */
    public final void showPlaceholders(boolean placeholderEmpty, boolean placeholderError) {
        Skeleton skeleton = this.skeleton;
        if (skeleton != null) {
            skeleton.hide();
        }
        RecyclerViewWithEmpty recyclerViewWithEmpty = (RecyclerViewWithEmpty) findView(ResourceIds.recyclerView);
        PlaceholderView placeholderView = (PlaceholderView) findView(placeholderError ? ResourceIds.placeholder_error_view : ResourceIds.placeholder_empty_view);
        recyclerViewWithEmpty.setEmptyView(placeholderView);
        PlaceholderView placeholderView2 = (PlaceholderView) findView(ResourceIds.placeholder_error_view);
        ViewVisibilityKt.makeVisible$default(placeholderView2, placeholderError, 0, 2, null);
        PlaceholderView placeholderView3 = (PlaceholderView) findView(ResourceIds.placeholder_empty_view);
        ViewVisibilityKt.makeVisible$default(placeholderView3, placeholderEmpty, 0, 2, null);
    }

    @Override
    public Listener getListener() {
        return this._listener;
    }

    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getListAdapter();

    public abstract View.OnClickListener getRetryClickListener();

    public final void showSkeleton() {
        Skeleton skeleton = this.skeleton;
        if (skeleton != null) {
            skeleton.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_list, container, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The retry listener is cleared after super.onDestroyView but before releaseViews, so
        // findView must still find the error placeholder at that point.
        super.onDestroyView();
        ((PlaceholderView) findView(ResourceIds.placeholder_error_view)).setActionButtonOnClickListener(null);
        releaseViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerViewWithEmpty recyclerViewWithEmpty = (RecyclerViewWithEmpty) findView(ResourceIds.recyclerView);
        PlaceholderView placeholderView = (PlaceholderView) findView(ResourceIds.placeholder_error_view);
        // The error placeholder is the first empty view; showPlaceholders swaps it as results
        // arrive.
        recyclerViewWithEmpty.setEmptyView(placeholderView);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerViewWithEmpty.getContext());
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(4);
        recyclerViewWithEmpty.setLayoutManager(layoutManager);
        Context context = recyclerViewWithEmpty.getContext();
        recyclerViewWithEmpty.addItemDecoration(new EmptyDividerDecoration(context, 0));
        recyclerViewWithEmpty.setAdapter(getListAdapter());
        // The skeleton reads the adapter back from the recycler view, so it must be bound after
        // setAdapter. It stays visible until showPlaceholders hides it.
        RecyclerSkeleton recyclerSkeleton = new RecyclerSkeleton(recyclerViewWithEmpty);
        recyclerSkeleton.bindAdapter(recyclerViewWithEmpty.getAdapter(), R.layout.item_grid_item_skeleton);
        recyclerSkeleton.show();
        this.skeleton = recyclerSkeleton;
        ((PlaceholderView) findView(ResourceIds.placeholder_error_view)).setActionButtonOnClickListener(getRetryClickListener());
    }
}
