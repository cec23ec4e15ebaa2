/*
 * Zero-argument function that returns the PVR program LiveData from the PVR program controller of
 * a PvrProgramDetailViewModel.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PvrProgramLiveDataProvider extends Lambda<LiveData<Resource<PvrProgram>>> implements Function0<LiveData<Resource<PvrProgram>>> {
    final PvrProgramDetailViewModel model;

    PvrProgramLiveDataProvider(PvrProgramDetailViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<Resource<PvrProgram>> invoke() {
        return PvrProgramDetailViewModel.getPvrProgramController(this.model).getPvrProgramLiveData();
    }
}
