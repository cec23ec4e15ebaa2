package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.rest.nangu.requests.RemoveRecordingRequest;

final class RecordingRemover extends e.e.b.m implements e.e.a.a_2 {
    final RecordingsService service;

    RecordingRemover(RecordingsService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object b() {
        this.removeRecording();
        return e.s.a;
    }

    public final void removeRecording() {
        // The stored id is cleared whatever this request returned, because its result is not read.
        new RemoveRecordingRequest(RecordingsService.getPvrProgramId(this.service)).execute2();
        RecordingsService.updatePvrProgramIdOf(this.service, null);
    }
}
