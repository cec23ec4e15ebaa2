/*
 * No-argument function that returns the upcoming recordings LiveData from the
 * RecordingsViewModel's controller. It calls getController again on each call, so whatever
 * controller the view model currently returns is the one used.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordingsSecondaryLiveData extends Lambda implements Function0 {
    final RecordingsViewModel viewModel;

    RecordingsSecondaryLiveData(RecordingsViewModel recordingsViewModel) {
        super(0);
        this.viewModel = recordingsViewModel;
    }

    @Override
    public final LiveData<Resource<List<PvrProgram>>> invoke() {
        return this.viewModel.getController().getUpcomingRecordings();
    }
}
