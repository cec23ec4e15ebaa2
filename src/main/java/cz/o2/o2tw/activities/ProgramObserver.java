/*
 * Each program the view model emits is sent to the cast device through playProgram on the
 * activity's view model.
 */
package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.unity.Program;

/**
 * Casts the program of the dimension picked in the sheet.
 */
final class ProgramObserver implements Observer<Program> {
    final ChromecastActivity activity;

    ProgramObserver(ChromecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Program program) {
        // A null program casts nothing and leaves the current playback as it is.
        if (program != null) {
            this.activity.getMViewModel().playProgram(program, null);
        }
    }
}
