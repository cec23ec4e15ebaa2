/*
 * Function0 that, on each call, fetches the view model's controller through access$getController$p
 * and returns its channel LiveData. Nothing is cached here, so each call asks the controller
 * again.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the channel of the controller that load started; read before load, it throws.
 */
final class ChannelDataInitializer extends Lambda<MutableLiveData<Channel>> implements Function0<MutableLiveData<Channel>> {
    final ChannelProgramsViewModel viewModel;

    ChannelDataInitializer(ChannelProgramsViewModel channelProgramsViewModel) {
        // The 0 is the arity, matching Function0.
        super(0);
        this.viewModel = channelProgramsViewModel;
    }

    @Override
    public final MutableLiveData<Channel> invoke() {
        return ChannelProgramsViewModel.access$getController$p(this.viewModel).getChannel();
    }
}
