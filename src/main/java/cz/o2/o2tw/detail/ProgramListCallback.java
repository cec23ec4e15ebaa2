/*
 * Passes the result of a program-list load to the program detail fragment's dimension-programs
 * update and keeps its loader in step. Loading adds a loader under the fragment's fourth code.
 * Success passes the list and error passes null, and both then remove that same code, so each load
 * start is matched by one removal.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class ProgramListCallback extends Resource.ResourceObserver {
    ProgramListCallback(ProgramDetailFragment2 detailFragment) {
        super();
        this.fragment = detailFragment;
    }

    final ProgramDetailFragment2 fragment;

    public void onProgramsLoaded(List<Program> loadedPrograms) {
        ProgramDetailFragment2.updateDimensionProgramsOf(this.fragment, loadedPrograms);
        ProgramDetailFragment2 detailFragment = this.fragment;
        // The fourth code must match the one added in onLoading, or the loader stays visible.
        int loaderCode = ProgramDetailFragment2.Codes.INSTANCE.getFourthCode();
        detailFragment.removeLoader(loaderCode);
    }

    @Override
    public void onSuccess(Object o) {
        // The untyped payload is cast straight to List, so a non-list payload throws
        // ClassCastException here.
        onProgramsLoaded((List) o);
    }

    @Override
    public void onLoading() {
        ProgramDetailFragment2 detailFragment = this.fragment;
        int loaderCode = ProgramDetailFragment2.Codes.INSTANCE.getFourthCode();
        detailFragment.addLoader(loaderCode);
    }

    @Override
    public void onError(int code, String message) {
        // Null is passed to the dimension-programs update before the loader is removed, the same
        // order as on success.
        ProgramDetailFragment2.updateDimensionProgramsOf(this.fragment, (List) null);
        ProgramDetailFragment2 detailFragment = this.fragment;
        int loaderCode = ProgramDetailFragment2.Codes.INSTANCE.getFourthCode();
        detailFragment.removeLoader(loaderCode);
    }
}
