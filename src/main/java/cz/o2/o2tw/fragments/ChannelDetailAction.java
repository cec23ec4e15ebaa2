/*
 * Opens the programme list of one channel when the user picks that channel in the programme guide.
 * It is a one-argument Kotlin function held by a ProgramFragment. invoke casts its argument to
 * Channel and passes it to openChannelDetail, which swaps in the new screen through the fragment's
 * host activity.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.unity.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelDetailAction extends Lambda implements Function1 {
    final ProgramFragment fragment;

    ChannelDetailAction(ProgramFragment programFragment) {
        super(1);
        this.fragment = programFragment;
    }

    public final void openChannelDetail(Channel channel) {
        // A null channel or a missing host activity ends the call without navigating. Otherwise
        // the new fragment gets the channel key, the channel name and the date currently selected
        // in the fragment's view model.
        if (channel != null) {
            FragmentReplacer it = ProgramFragment.getHostActivity(fragment);
            if (it != null) {
                FragmentReplacer.FragmentReplacerDefaults.replaceFragment(it,
                        ChannelProgramsFragment.Factory.newInstance(channel.getChannelKey(), channel.getName(), ProgramFragment.getViewModel(fragment).getSelectedDate()),
                        0, 0, false, true, 14, null);
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        openChannelDetail((Channel) obj);
        return Unit.INSTANCE;
    }
}
