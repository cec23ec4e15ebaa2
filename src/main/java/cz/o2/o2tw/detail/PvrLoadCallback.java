/*
 * Observes a PVR program load and ties the fifth loader code to it. Both outcomes refresh buttons
 * and note with default arguments and remove a loader with that code, and the loaded program is
 * not read here.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import kotlin.jvm.internal.Intrinsics;

public final class PvrLoadCallback extends Resource.ResourceObserver<PvrProgram> {

    final ProgramDetailFragment3 presenter;

    PvrLoadCallback(ProgramDetailFragment3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoading() {
        // The loader is added unless the value is exactly false, so a null value that has not been
        // set yet still adds it.
        Boolean isLoggedIn = (Boolean) presenter.getViewModel().getRecordingButtonEnableData().getValue();
        if (!Intrinsics.areEqual(isLoggedIn, Boolean.valueOf(false)))
            this.presenter.addLoader(ProgramDetailFragment2.Codes.INSTANCE.getFifthCode());
    }

    @Override
    public void onError(int code, String message) {
        // The mask 63 makes all six arguments take their defaults.
        ProgramDetailFragment2.refreshButtonsAndNote$default(this.presenter, null, null, null,
                null, null, null, 63, null);
        this.presenter.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getFifthCode());
    }

    @Override
    public void onSuccess(PvrProgram item) {
        ProgramDetailFragment2.refreshButtonsAndNote$default(this.presenter, null, null, null,
                null, null, null, 63, null);
        this.presenter.removeLoader(ProgramDetailFragment2.Codes.INSTANCE.getFifthCode());
    }
}
