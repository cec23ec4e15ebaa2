package cz.o2.o2tw.detail;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the recording-state load under the fifth loader code.
 */
public final class PvrLoadCallback extends Resource.ResourceObserver<PvrProgram> {

    final ProgramDetailFragment presenter;

    PvrLoadCallback(ProgramDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoading() {
        Boolean isLoggedIn = (Boolean) presenter.getViewModel().isLoggedIn().getValue();
        // Only an explicit false skips the loader. A null login state still shows it.
        if (!Intrinsics.areEqual(isLoggedIn, Boolean.valueOf(false)))
            this.presenter.addLoader(BaseDetailFragment.Codes.INSTANCE.getFifthCode());
    }

    @Override
    public void onError(int code, String message) {
        // Buttons are refreshed on both error and success, all with default arguments.
        BaseDetailFragment.updateButtons$default(this.presenter, null, null, null,
                null, null, null, 63, null);
        this.presenter.removeLoader(BaseDetailFragment.Codes.INSTANCE.getFifthCode());
    }

    @Override
    public void onSuccess(PvrProgram item) {
        BaseDetailFragment.updateButtons$default(this.presenter, null, null, null,
                null, null, null, 63, null);
        this.presenter.removeLoader(BaseDetailFragment.Codes.INSTANCE.getFifthCode());
    }
}
