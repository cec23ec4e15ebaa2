/*
 * Sends taps on rows of the channel group list back to ChannelGroupListFragment. A long press
 * opens the editor for that group and a short tap opens the remove dialog.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.adapters.SimpleIdItemAdapter;
import cz.o2.o2tw.core.models.SimpleIdItem;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroupItemListener implements SimpleIdItemAdapter.OnItemClickListener {
    final ChannelGroupListFragment fragment;

    ChannelGroupItemListener(ChannelGroupListFragment channelGroupListFragment) {
        this.fragment = channelGroupListFragment;
    }

    @Override
    public void onItemLongClick(SimpleIdItem simpleIdItem) {
        Intrinsics.checkParameterIsNotNull(simpleIdItem, "simpleItemItem");
        FragmentReplacer it = ChannelGroupListFragment.access$getActivityHost(this.fragment);
        if (it != null) {
            // The editor gets the group's name, so it starts from that group, unlike the add
            // button, which opens the editor with no name.
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(it, EditChannelGroupFragment.Companion.newInstance(simpleIdItem.getName()), 0, 0, false, true, 14, null);
        }
    }

    @Override
    public void onItemClick(SimpleIdItem simpleIdItem) {
        Intrinsics.checkParameterIsNotNull(simpleIdItem, "simpleItemItem");
        // The fragment's private showGroupDialog is reached through its static bridge method.
        ChannelGroupListFragment.access$showGroupDialogFor(this.fragment, simpleIdItem);
    }
}
