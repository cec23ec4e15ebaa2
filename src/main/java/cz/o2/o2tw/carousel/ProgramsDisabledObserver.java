/*
 * Observer of program list resources that calls ChannelProgramsViewModel3.onSourceChanged with
 * false on every change and ignores the value. ProgramsEnabledObserver is its counterpart, passing
 * true.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

final class ProgramsDisabledObserver implements Observer<Resource<? extends List<? extends Program>>> {
    final ChannelProgramsViewModel3 owner;

    ProgramsDisabledObserver(ChannelProgramsViewModel3 channelProgramsViewModel3) {
        this.owner = channelProgramsViewModel3;
    }

    public final void onChanged(Resource<? extends List<? extends Program>> it) {
        ChannelProgramsViewModel3.onSourceChanged(this.owner, false);
    }
}
