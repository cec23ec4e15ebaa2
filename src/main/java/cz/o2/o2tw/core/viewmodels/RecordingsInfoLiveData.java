/*
 * No-argument function that returns the recordings info LiveData from the RecordingsViewModel's
 * controller. It calls getController again on each call, so the current controller is always the
 * one used.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.nangu.RecordingsInfo;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordingsInfoLiveData extends Lambda implements Function0 {
    final RecordingsViewModel viewModel;

    RecordingsInfoLiveData(RecordingsViewModel recordingsViewModel) {
        super(0);
        this.viewModel = recordingsViewModel;
    }

    @Override
    public final LiveData<Resource<RecordingsInfo>> invoke() {
        return this.viewModel.getController().getRecordingsInfo();
    }
}
