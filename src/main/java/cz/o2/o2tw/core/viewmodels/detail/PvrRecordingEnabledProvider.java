/*
 * Zero-argument function that returns whether recording is enabled, as Boolean LiveData, from a
 * PvrProgramDetailViewModel's PVR controller.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PvrRecordingEnabledProvider extends Lambda<LiveData<Boolean>> implements Function0<LiveData<Boolean>> {
    final PvrProgramDetailViewModel model;

    PvrRecordingEnabledProvider(PvrProgramDetailViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<Boolean> invoke() {
        return PvrProgramDetailViewModel.getPvrProgramController(this.model).getRecordingEnabledData();
    }
}
