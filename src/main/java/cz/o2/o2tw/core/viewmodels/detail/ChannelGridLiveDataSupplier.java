/*
 * Supplies the channel grid view model's channels-with-live-broadcast LiveData as a no-argument
 * Kotlin function object, which passes 0 as its arity to Lambda to match Function0.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.ChannelWithLive;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelGridLiveDataSupplier extends Lambda<LiveData<Resource<List<ChannelWithLive>>>>
    implements Function0<LiveData<Resource<List<ChannelWithLive>>>> {

    final ChannelGridViewModel viewModel;

    ChannelGridLiveDataSupplier(ChannelGridViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<Resource<List<ChannelWithLive>>> invoke() {
        // The controller is looked up through the static accessor on every invoke, not captured
        // when this supplier is built.
        return ChannelGridViewModel.getController(viewModel).getChannelsWithLive();
    }

}
