/*
 * Supplies the grouped programs view model's channels-with-program LiveData as a zero-arity Kotlin
 * function object, fetched from the controller each time it runs.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GroupedProgramsLiveDataSupplier extends Lambda<LiveData<Resource<List<ChannelWithProgram>>>>
    implements Function0<LiveData<Resource<List<ChannelWithProgram>>>> {

    final GroupedProgramsViewModel viewModel;

    GroupedProgramsLiveDataSupplier(GroupedProgramsViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<List<ChannelWithProgram>>> invoke() {
        // Going through the static accessor means a controller swapped on the view model is picked
        // up by later calls.
        return GroupedProgramsViewModel.getController(viewModel).getChannelsWithProgram();
    }

}
