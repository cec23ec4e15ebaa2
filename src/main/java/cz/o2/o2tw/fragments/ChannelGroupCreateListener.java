/*
 * Positive-button callback for the confirmation dialog built in
 * ChannelGroupListFragment.showGroupDialog. It keeps the fragment and the tapped item, and on
 * click asks the fragment's view model to remove the channel group with that item's name.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.core.models.SimpleIdItem;
import kotlin.jvm.internal.Intrinsics;

final class ChannelGroupCreateListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ChannelGroupListFragment fragment;
    final SimpleIdItem item;

    ChannelGroupCreateListener(ChannelGroupListFragment channelGroupListFragment, SimpleIdItem simpleIdItem) {
        this.fragment = channelGroupListFragment;
        this.item = simpleIdItem;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        Intrinsics.checkParameterIsNotNull(dialog, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 1>");
        // The view model is reached through the static accessor, which throws if onCreate has not
        // yet set it.
        ChannelGroupListFragment.access$getMViewModel$p(fragment).removeChannelGroup(this.item.getName());
    }
}
