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
        // Errors still reach ProgramWatchStarter with no program. The error
        // code and message are dropped.
        this.viewModel.invoke(null);
    }

    @Override
    public void onSuccess(Program program) {
        this.viewModel.invoke(program);
    }
}
