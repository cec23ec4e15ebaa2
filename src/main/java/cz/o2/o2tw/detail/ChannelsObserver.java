/*
 * Reacts to the states of BroadcastedProgramsFragment's grouped-program data. Loading shows the
 * progress layout. Success puts the list into the fragment's adapter and hides progress, and an
 * error only hides progress. After success or error, the error placeholder is shown exactly when
 * the adapter has no items, so a failed reload that still has earlier items shows those items
 * instead of the error.
 */
package cz.o2.o2tw.detail;

import android.support.constraint.ConstraintLayout;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelsObserver extends Resource.ResourceObserver {
    final BroadcastedProgramsFragment owner;

    private final void updateErrorVisibility() {
        PlaceholderView errorView = (PlaceholderView) this.owner.findCachedView(ResourceIds.placeholder_error_view);
        Intrinsics.checkExpressionValueIsNotNull(errorView, "placeholder_error_view");
        // Visible when getItemCount is 0, hidden otherwise. For example, a success that leaves the
        // adapter empty also shows the error placeholder.
        ViewVisibilityKt.makeVisible$default(errorView, BroadcastedProgramsFragment.getAdapter(this.owner).getItemCount() == 0, 0, 2, null);
    }

    @Override
    public void onLoading() {
        ConstraintLayout loadingLayout = (ConstraintLayout) this.owner.findCachedView(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull(loadingLayout, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(loadingLayout, true, 0, 2, null);
    }

    @Override
    public void onError(int statusCode, String message) {
        ConstraintLayout loadingLayout = (ConstraintLayout) this.owner.findCachedView(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull(loadingLayout, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(loadingLayout, false, 0, 2, null);
        this.updateErrorVisibility();
    }

    @Override
    public void onSuccess(Object data) {
        // The data arrives untyped and is cast to a list without a check.
        this.showChannels((List) data);
    }

    public void showChannels(List<ChannelWithProgram> items) {
        // Items are set before updateErrorVisibility, so the count it reads already reflects the
        // new list.
        BroadcastedProgramsFragment.getAdapter(this.owner).setItems(items);
        ConstraintLayout loadingLayout = (ConstraintLayout) this.owner.findCachedView(ResourceIds.progressBar_loading);
        Intrinsics.checkExpressionValueIsNotNull(loadingLayout, "progressBar_loading");
        ViewVisibilityKt.makeVisible$default(loadingLayout, false, 0, 2, null);
        this.updateErrorVisibility();
    }

    ChannelsObserver(BroadcastedProgramsFragment owner) {
        super();
        this.owner = owner;
    }
}
