/*
 * Removes the recording for the service's PVR program id on the server, then clears that id
 * through updateProgramPvrId.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.core.rest.nangu.requests.RemoveRecordingRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RecordingRemover extends Lambda implements Function0 {
    final RecordingsService service;

    RecordingRemover(RecordingsService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object invoke() {
        this.removeRecording();
        return Unit.INSTANCE;
    }

    public final void removeRecording() {
        new RemoveRecordingRequest(RecordingsService.getPvrProgramId(this.service)).execute();
        // The result of execute is not checked, so the id is cleared whatever the server answered.
        RecordingsService.updateProgramPvrId(this.service, null);
    }
}
