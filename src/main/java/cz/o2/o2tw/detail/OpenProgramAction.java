/*
 * Two-argument Kotlin lambda that launches the given program from the given FragmentActivity
 * through PlayerLauncher. It captures no state, so one shared INSTANCE, created in the static
 * initializer, can be reused.
 */
package cz.o2.o2tw.detail;

import android.support.v4.app.FragmentActivity;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.utils.PlayerLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a program from the given activity.
 */
final class OpenProgramAction extends Lambda implements Function2
{
    public static final OpenProgramAction INSTANCE;

    public final void openProgram(FragmentActivity activity, Program program)
    {
        PlayerLauncher.launchProgram$default(PlayerLauncher.INSTANCE, activity, program, null, null, 12, null);
    }

    @Override
    public Object invoke(Object activity, Object program)
    {
        this.openProgram((FragmentActivity)activity, (Program)program);
        return Unit.INSTANCE;
    }

    OpenProgramAction()
    {
        super(2);
    }

    static
    {
        // Created once, when the class is initialized.
        OpenProgramAction instance = new OpenProgramAction();
        INSTANCE = instance;
    }
}
