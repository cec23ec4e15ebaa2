/*
 * No-argument Kotlin function giving the channels-with-programs LiveData of an
 * AbstractProgramDetailViewModel's controller; the controller is looked up on each invoke, not
 * captured at construction.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelsWithProgramProvider extends Lambda<LiveData<Resource<List<? extends ChannelWithProgram>>>>
        implements Function0<LiveData<Resource<List<? extends ChannelWithProgram>>>> {
    @Override
    public final LiveData<Resource<List<? extends ChannelWithProgram>>> invoke() {
        // The raw cast adapts the controller's LiveData to the wildcard channel list type without
        // a generic type check.
        return (LiveData) this.viewModel.getController().getChannelsWithPrograms();
    }

    ChannelsWithProgramProvider(AbstractProgramDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    final AbstractProgramDetailViewModel viewModel;
}
