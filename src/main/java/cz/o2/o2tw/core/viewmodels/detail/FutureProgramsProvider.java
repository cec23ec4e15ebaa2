/*
 * No-argument Kotlin function returning the merged-programs LiveData of the controller that an
 * AbstractProgramDetailViewModel holds, looked up when invoke runs.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FutureProgramsProvider extends Lambda<LiveData<Resource<List<? extends Program>>>>
        implements Function0<LiveData<Resource<List<? extends Program>>>> {
    @Override
    public final LiveData<Resource<List<? extends Program>>> invoke() {
        // The raw LiveData cast lets the merged list be returned as the wildcard program-list type
        // declared by invoke.
        return (LiveData) this.viewModel.getController().getMergedPrograms();
    }

    FutureProgramsProvider(AbstractProgramDetailViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    final AbstractProgramDetailViewModel viewModel;
}
