/*
 * Opens the program list of a chosen channel for the date given at construction. invoke casts both
 * arguments to String and calls onChannelSelected, which issues two replaceFragment requests in
 * order: home first, then the channel screen on top of it.
 */
package cz.o2.o2tw.activities;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.fragments.ChannelProgramsFragment;
import cz.o2.o2tw.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

final class ChannelSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    final MainActivity mainActivity;

    final Date date;

    ChannelSelectAction(MainActivity mainActivity, Date
                                date) {
        super(2);
        this.mainActivity = mainActivity;
        this.date = date;
    }

    public final void onChannelSelected(String channelKey, String channel) {
        Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
        Intrinsics.checkParameterIsNotNull(channel, "channelName");
        // Mask 22 sets bits 2, 4 and 16, so enter and exit become 0 and addToStack becomes false,
        // while clearStack stays true: home replaces everything and is not recorded.
        FragmentReplacer.FragmentReplacerDefaults.replaceFragment(mainActivity, HomeFragment.Factory.newInstance(), 0, 0, true, false, 22, null);
        // Mask 14 zeroes the animations and clearStack and leaves addToStack true, so this step is
        // recorded and back can return to home.
        FragmentReplacer.FragmentReplacerDefaults.replaceFragment(mainActivity, ChannelProgramsFragment.Factory.newInstance(channelKey, channel, this.date), 0, 0, false, true, 14, null);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        onChannelSelected((String) o, (String) o1);
        return kotlin.Unit.INSTANCE;
    }

}
