/*
 * Shared, stateless two-argument function that starts playback of a program in the given activity
 * through PlayerLauncher.launchProgram. BroadcastedProgramsFragment passes it to ifAllNotNull when
 * it opens a program.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.utils.PlayerLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgramPlayer extends Lambda implements Function2 {
    public static final ProgramPlayer INSTANCE = new ProgramPlayer();

    public final void playProgram(FragmentActivity activity, Program program) {
        // Both arguments are checked first, so a null activity or program throws before
        // PlayerLauncher is reached.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(program, "program");
        PlayerLauncher.launchProgram$default(PlayerLauncher.INSTANCE, activity, program, null, null, 12, null);
    }

    @Override
    public Object invoke(Object activity, Object program) {
        // The untyped arguments are cast in the order activity, then program.
        playProgram((FragmentActivity) activity, (Program) program);
        return Unit.INSTANCE;
    }

    ProgramPlayer() {
        super(2);
    }
}
