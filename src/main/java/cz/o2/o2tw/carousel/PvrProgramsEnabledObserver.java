/*
 * Observer of PvrProgram list resources that calls ChannelProgramsViewModel3.onSourceChanged with
 * true on every change and ignores the value. PvrProgramsDisabledObserver is its counterpart,
 * passing false.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class PvrProgramsEnabledObserver implements Observer<Resource<? extends List<? extends PvrProgram>>> {
    final ChannelProgramsViewModel3 owner;

    PvrProgramsEnabledObserver(ChannelProgramsViewModel3 channelProgramsViewModel3) {
        this.owner = channelProgramsViewModel3;
    }

    public final void onChanged(Resource<? extends List<? extends PvrProgram>> it) {
        ChannelProgramsViewModel3.onSourceChanged(this.owner, true);
    }
}
