/*
 * Clears the PVR program id on every program that getPvrPrograms returns and writes those programs
 * back in one update call.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordingsPvrClearer extends Lambda implements Function0 {
    final RecordingsService service;

    RecordingsPvrClearer(RecordingsService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object invoke() {
        this.clearPvrProgramIds();
        return Unit.INSTANCE;
    }

    public final void clearPvrProgramIds() {
        List<Program> programs = this.service.getDatabase().programDao().getPvrPrograms();
        for (Program program : programs) {
            // Only the loaded objects change here; nothing is stored until updatePrograms runs.
            program.setPvrProgramId(null);
        }
        // An empty result skips the update call.
        if (!programs.isEmpty()) {
            this.service.getDatabase().programDao().updatePrograms(programs);
        }
    }
}
