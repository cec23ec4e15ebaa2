/*
 * Zero-argument function that returns the programs LiveData from a ProgramGridViewModel's
 * controller.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProgramGridListProvider extends Lambda<LiveData<Resource<List<Program>>>> implements Function0<LiveData<Resource<List<Program>>>> {
    final ProgramGridViewModel model;

    ProgramGridListProvider(ProgramGridViewModel receiver) {
        super(0);
        this.model = receiver;
    }

    @Override
    public final LiveData<Resource<List<Program>>> invoke() {
        return ProgramGridViewModel.getController(this.model).getPrograms();
    }
}
