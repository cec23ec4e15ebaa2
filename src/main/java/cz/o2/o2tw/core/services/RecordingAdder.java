/*
 * Adds a recording on the server for the service's EPG id and stores the returned PVR program id
 * through RecordingsService.updateProgramPvrId.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.rest.nangu.requests.AddRecordingRequest;
import cz.o2.o2tw.core.rest.nangu.responses.PvrProgramIdResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

final class RecordingAdder extends Lambda implements Function0 {
    final RecordingsService service;

    RecordingAdder(RecordingsService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object invoke() {
        this.addRecording();
        return Unit.INSTANCE;
    }

    public final void addRecording() {
        Response<PvrProgramIdResponse> response = new AddRecordingRequest(RecordingsService.getEpgId(this.service)).execute();
        RecordingsService service = this.service;
        PvrProgramIdResponse body = response.body();
        // A missing body, as Retrofit gives for an unsuccessful response, stores null as the PVR
        // id instead of throwing.
        RecordingsService.updateProgramPvrId(service, body != null ? Integer.valueOf(body.getPvrProgramId()) : null);
    }
}
