/*
 * Card callbacks for SerialDetailFragment's carousels that open a program's detail screen. A click
 * and a selection both build a ProgramDetailFragment3 from the program's EPG id, its name, the
 * watch position and the play time of its recording. They then ask the host activity to replace
 * the current fragment with it. Nothing happens when getHostActivity returns null. Card events
 * that are not overridden fall to the base listener.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.a.holders.CarouselCardViewHolder;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramActionCallbacks extends CarouselCardViewHolder.NoOpCarouselCardListener {
    final SerialDetailFragment owner;

    @Override
    public void onProgramClick(Program program) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        // The base handler runs first only here. onProgramSelected skips it, and this is the only
        // difference between the two methods.
        super.onProgramClick(program);
        FragmentReplacer replacer = SerialDetailFragment.getHostActivity(this.owner);
        if (replacer != null) {
            ProgramDetailFragment3.Companion companion = ProgramDetailFragment3.Companion;
            long epgId = program.getEpgId();
            String name = program.getName();
            PvrProgram pvrProgram = program.getPvrProgram();
            Double watchPosition;
            Integer position;
            if (pvrProgram != null && (watchPosition = pvrProgram.getWatchPosition()) != null) {
                // The watch position is cut toward zero to an int, so 125.9 becomes 125. It stays
                // null when the program has no recording or no position.
                position = (int) watchPosition.doubleValue();
            } else {
                position = null;
            }
            PvrProgram playedPvrProgram = program.getPvrProgram();
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(replacer,
                    companion.newInstance(epgId, name, position,
                            playedPvrProgram != null ? Integer.valueOf(playedPvrProgram.getPlayTime()) : null, false),
                    0, 0, false, true, 14, null);
        }

    }

    @Override
    public void onProgramSelected(Program program) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        FragmentReplacer replacer = SerialDetailFragment.getHostActivity(this.owner);
        if (replacer != null) {
            ProgramDetailFragment3.Companion companion = ProgramDetailFragment3.Companion;
            long epgId = program.getEpgId();
            String name = program.getName();
            PvrProgram pvrProgram = program.getPvrProgram();
            Double watchPosition;
            Integer position;
            if (pvrProgram != null && (watchPosition = pvrProgram.getWatchPosition()) != null) {
                position = (int) watchPosition.doubleValue();
            } else {
                position = null;
            }
            PvrProgram playedPvrProgram = program.getPvrProgram();
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(replacer,
                    companion.newInstance(epgId, name, position,
                            playedPvrProgram != null ? Integer.valueOf(playedPvrProgram.getPlayTime()) : null, false),
                    0, 0, false, true, 14, null);
        }

    }

    ProgramActionCallbacks(SerialDetailFragment owner) {
        super();
        this.owner = owner;
    }
}
