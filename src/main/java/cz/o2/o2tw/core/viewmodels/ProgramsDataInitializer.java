/*
 * A zero-argument function object that looks up the held ChannelProgramsViewModel's controller
 * through access$getController$p each time it is invoked and returns that controller's programs
 * LiveData. The lookup happens on every call, not when the object is built.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the programs of the controller that load started; read before load, it throws.
 */
final class ProgramsDataInitializer extends Lambda<LiveData<List<Program>>> implements Function0<LiveData<List<Program>>> {
    final ChannelProgramsViewModel viewModel;

    ProgramsDataInitializer(ChannelProgramsViewModel channelProgramsViewModel) {
        super(0);
        this.viewModel = channelProgramsViewModel;
    }

    @Override
    public final LiveData<List<Program>> invoke() {
        return ChannelProgramsViewModel.access$getController$p(this.viewModel).getPrograms();
    }
}
