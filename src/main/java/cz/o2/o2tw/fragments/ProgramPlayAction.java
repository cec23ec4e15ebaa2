/*
 * Opens the detail screen for a programme picked in the guide, as a one-argument function of
 * ProgramFragment. showProgram reads the programme's EPG id and name. From its optional recording
 * data it also reads the watch position and the play time. It then replaces the current screen
 * with a ProgramDetailFragment3 built from these values.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.activities.base.FragmentReplacer;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.detail.ProgramDetailFragment3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgramPlayAction extends Lambda implements Function1 {
    final ProgramFragment fragment;

    ProgramPlayAction(ProgramFragment programFragment) {
        super(1);
        this.fragment = programFragment;
    }

    public final void showProgram(Program program) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        FragmentReplacer it = ProgramFragment.getHostActivity(fragment);
        // Without a host activity nothing is opened.
        if (it != null) {
            ProgramDetailFragment3.Companion factory = ProgramDetailFragment3.Companion;
            long epgId = program.getEpgId();
            String name = program.getName();
            PvrProgram pvrProgram = program.getPvrProgram();
            // Both recording values stay null when the programme has no PvrProgram, and a null
            // watch position also gives a null position.
            Double watchPosition = pvrProgram == null ? null : pvrProgram.getWatchPosition();
            // The position is cut toward zero, so a watch position of 125.9 becomes 125.
            Integer position = watchPosition == null ? null : (int) watchPosition.doubleValue();
            PvrProgram pvrProgram2 = program.getPvrProgram();
            Integer playTime = pvrProgram2 == null ? null : Integer.valueOf(pvrProgram2.getPlayTime());
            FragmentReplacer.FragmentReplacerDefaults.replaceFragment(it,
                    ProgramDetailFragment3.Companion.newInstance$default(factory, epgId, name, position, playTime, false, 16, null),
                    0, 0, false, true, 14, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        showProgram((Program) obj);
        return Unit.INSTANCE;
    }
}
