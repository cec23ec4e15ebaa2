package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.rest.nangu.requests.AddRecordingRequest;
import cz.o2.o2tw.core.rest.nangu.responses.PvrProgramIdResponse;

final class RecordingAdder extends e.e.b.m implements e.e.a.a_2 {
    final RecordingsService service;

    RecordingAdder(RecordingsService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object b() {
        this.addRecording();
        return e.s.a;
    }

    public final void addRecording() {
        // If the response has no body, null is stored as the pvr program id, replacing any earlier
        // value.
        i.p<PvrProgramIdResponse> response = new AddRecordingRequest(RecordingsService.getEpgId(this.service)).execute2();
        RecordingsService service = this.service;
        PvrProgramIdResponse body = response.a();
        RecordingsService.updatePvrProgramIdOf(service, body != null ? Integer.valueOf(body.getPvrProgramId()) : null);
    }
}
