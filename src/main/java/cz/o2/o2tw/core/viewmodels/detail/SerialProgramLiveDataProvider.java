/*
 * Zero-argument function that returns the current-program LiveData from a SerialDetailViewModel's
 * main controller.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SerialProgramLiveDataProvider extends Lambda<LiveData<Resource<Program>>> implements Function0<LiveData<Resource<Program>>> {
    final SerialDetailViewModel model;

    SerialProgramLiveDataProvider(SerialDetailViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<Resource<Program>> invoke() {
        return SerialDetailViewModel.getController(this.model).getCurrentProgram();
    }
}
