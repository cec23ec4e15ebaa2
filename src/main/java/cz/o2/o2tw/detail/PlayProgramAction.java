/*
 * Two-argument callback that takes a program and a title and checks that both are non-null. It
 * then asks the ProgramDetailFragment3 it holds to open that program's detail with the title.
 */
package cz.o2.o2tw.detail;

import cz.o2.o2tw.core.models.unity.Program;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlayProgramAction extends Lambda<Unit> implements Function2<Program, String, Unit> {

    final ProgramDetailFragment3 detailFragment;

    PlayProgramAction(ProgramDetailFragment3 detailFragment) {
        super(2);
        this.detailFragment = detailFragment;
    }


    public final void playProgram(Program program, String fragmentTitle) {
        Intrinsics.checkParameterIsNotNull(program, "program");
        Intrinsics.checkParameterIsNotNull(fragmentTitle, "fragmentTitle");
        this.detailFragment.openProgramDetail(program, fragmentTitle);
    }

    /**
     * invoke only forwards to playProgram and returns Unit, so a null argument fails the checks
     * there.
     */
    @Override
    public Unit invoke(Program program, String fragmentTitle) {
        playProgram(program, fragmentTitle);
        return Unit.INSTANCE;
    }
}
