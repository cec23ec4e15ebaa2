/*
 * Passes the result of a channel-programs load to the program detail fragment and keeps its loader
 * indicator in step. Loading adds a loader under the fragment's second code. Success hands the
 * list to the fragment's grouped-programs update and error hands it null. Both then remove that
 * same loader code, so each load start is matched by one removal.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.ChannelWithProgram;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class ChannelProgramsCallback extends Resource.ResourceObserver {
    ChannelProgramsCallback(ProgramDetailFragment2 detailFragment) {
        super();
        this.fragment = detailFragment;
    }

    final ProgramDetailFragment2 fragment;

    public void onChannelProgramsLoaded(List<ChannelWithProgram> loadedProgram) {
        ProgramDetailFragment2.updateGroupedProgramsOf(this.fragment, loadedProgram);

        ProgramDetailFragment2 detailFragment = this.fragment;
        // The same second code must be used here, in onLoading and in onError, or the loader added
        // at start is never removed.
        int loaderCode = ProgramDetailFragment2.Codes.INSTANCE.getSecondCode();
        detailFragment.removeLoader(loaderCode);

    }

    @Override
    public void onSuccess(Object o) {
        // The untyped payload is cast straight to List, so a non-list payload throws
        // ClassCastException here.
        onChannelProgramsLoaded((List) o);
    }

    @Override
    public void onLoading() {
        ProgramDetailFragment2 detailFragment = this.fragment;
        int loaderCode = ProgramDetailFragment2.Codes.INSTANCE.getSecondCode();
        detailFragment.addLoader(loaderCode);
    }

    @Override
    public void onError(int code, String message) {
        // The grouped-programs update runs with null before the loader is removed, the same order
        // as on success.
        ProgramDetailFragment2.updateGroupedProgramsOf(this.fragment, (List) null);

        ProgramDetailFragment2 detailFragment = this.fragment;
        int loaderCode = ProgramDetailFragment2.Codes.INSTANCE.getSecondCode();
        detailFragment.removeLoader(loaderCode);
    }

}
