/*
 * Zero-argument function that returns the channels LiveData from a SerialDetailViewModel's main
 * controller.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SerialChannelsLiveDataProvider extends Lambda<LiveData<Resource<List<Channel>>>> implements Function0<LiveData<Resource<List<Channel>>>> {
    final SerialDetailViewModel model;

    SerialChannelsLiveDataProvider(SerialDetailViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<Resource<List<Channel>>> invoke() {
        return SerialDetailViewModel.getController(this.model).getChannels();
    }
}
