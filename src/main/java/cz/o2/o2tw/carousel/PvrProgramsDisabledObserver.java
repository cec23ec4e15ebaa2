/*
 * Observer of PvrProgram list resources that calls ChannelProgramsViewModel3.onSourceChanged with
 * false on every change and ignores the value. PvrProgramsEnabledObserver is its counterpart,
 * passing true.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class PvrProgramsDisabledObserver implements Observer<Resource<? extends List<? extends PvrProgram>>> {
    final ChannelProgramsViewModel3 owner;

    PvrProgramsDisabledObserver(ChannelProgramsViewModel3 channelProgramsViewModel3) {
        this.owner = channelProgramsViewModel3;
    }

    public final void onChanged(Resource<? extends List<? extends PvrProgram>> it) {
        ChannelProgramsViewModel3.onSourceChanged(this.owner, false);
    }
}
