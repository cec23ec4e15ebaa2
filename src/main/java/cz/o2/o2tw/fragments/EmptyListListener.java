/*
 * Listener that ChannelGroupListFragment returns from getListener. On each change it sets the
 * empty placeholder's message to the localized no-items text. When the flag says the list is
 * empty, it also tells the group list adapter to redraw. Both views come from the fragment's view
 * cache, so it must run while the fragment's view exists.
 */
package cz.o2.o2tw.fragments;

import android.support.v7.widget.RecyclerView;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.PlaceholderView;
import kotlin.jvm.internal.Intrinsics;

final class EmptyListListener implements Listener {
    final ChannelGroupListFragment fragment;

    EmptyListListener(ChannelGroupListFragment channelGroupListFragment) {
        this.fragment = channelGroupListFragment;
    }

    @Override
    public final void onChanged(String str, boolean empty) {
        ChannelGroupListFragment.access$getListener$s(fragment);
        ((PlaceholderView) fragment._$_findCachedViewById(ResourceIds.placeholder_empty_view))
                .setMessage(L.getString("list.no.items.to.show"));
        // Only the empty case refreshes the adapter, and a list with no adapter yet is skipped.
        if (empty) {
            RecyclerView recyclerView_user_channel_groups = (RecyclerView) fragment._$_findCachedViewById(ResourceIds.recyclerView_user_channel_groups);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView_user_channel_groups, "recyclerView_user_channel_groups");
            RecyclerView.Adapter adapter = recyclerView_user_channel_groups.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
