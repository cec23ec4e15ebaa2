package cz.o2.o2tw.core.viewmodels;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

public final class ProgramLoadCallback extends Resource.ResourceObserver<Program> {
    final ProgramWatchStarter viewModel;

    ProgramLoadCallback(ProgramWatchStarter programWatchStarter) {
        this.viewModel = programWatchStarter;
    }

    /**
     * Loading states need no action.
     */
    @Override
    public void onLoading() {
    }

    @Override
    public void onError(int i, String str) {
        // Errors still reach ProgramWatchStarter through the defaulted onProgramLoaded. The error
        // code and message are dropped.
        ProgramWatchStarter.onProgramLoaded$default(this.viewModel, null, 1, null);
    }

    @Override
    public void onSuccess(Program program) {
        this.viewModel.onProgramLoaded(program);
    }
}
