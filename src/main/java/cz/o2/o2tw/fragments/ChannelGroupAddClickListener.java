/*
 * Click handler for the add button of the channel group list. It asks the list fragment for its
 * host activity and, if there is one, replaces the screen with an EditChannelGroupFragment that is
 * given no group name.
 */
package cz.o2.o2tw.fragments;

import android.view.View;

import cz.o2.o2tw.activities.base.FragmentReplacer;

final class ChannelGroupAddClickListener implements View.OnClickListener {
    final ChannelGroupListFragment fragment;

    ChannelGroupAddClickListener(ChannelGroupListFragment channelGroupListFragment) {
        this.fragment = channelGroupListFragment;
    }

    @Override
    public final void onClick(View it) {
        FragmentReplacer it2 = ChannelGroupListFragment.access$getActivityHost(this.fragment);
        if (it2 != null) {
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(it2, new EditChannelGroupFragment(), 0, 0, false, true, 14, null);
        }
    }
}
