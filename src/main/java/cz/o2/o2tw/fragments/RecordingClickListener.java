/*
 * Forwards clicks on a recording card from the carousel adapter to the RecordingsFragment's
 * recording handler; a null program throws before the handler runs.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.adapters.PvrProgramCarouselAdapter;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingClickListener implements PvrProgramCarouselAdapter.OnPvrProgramClickListener {
    final RecordingsFragment fragment;

    @Override
    public void onPvrProgramClick(PvrProgram pvrProgram) {
        Intrinsics.checkParameterIsNotNull(pvrProgram, "program");
        RecordingsFragment.onRecordingPressed(this.fragment, pvrProgram);
    }

    RecordingClickListener(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }
}
