package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

final class RecordingsPvrClearer extends e.e.b.m implements e.e.a.a_2 {
    final RecordingsService service;

    RecordingsPvrClearer(RecordingsService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object b() {
        this.clearPvrProgramIds();
        return e.s.a;
    }

    public final void clearPvrProgramIds() {
        // Every returned program has its pvr program id cleared.
        List<Program> programs = this.service.getDatabase().lastSearchDao().a();
        for (Program program : programs) {
            program.setPvrProgramId(null);
        }
        // An empty result skips the write-back, so no empty update reaches the DAO.
        if (!programs.isEmpty()) {
            this.service.getDatabase().lastSearchDao().c(programs);
        }
    }
}
