package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import e.e.b.l;

import i.b_2;
import i.p;

public final class RemoveRecordingRequest extends NanguApiRequest<Void> {
   private final int recordingId;

   public RemoveRecordingRequest(int recordingId) {
      this.recordingId = recordingId;
   }

   @Override
   public b_2<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().removePvrProgram(this.recordingId);
   }

   @Override
   public void handleResponse(p<Void> response) {
      l.b(response, "response");
      // Set before super, so the next recordings fetch asks for fresh data even if super throws
      // for an error code.
      GetRecordingsRequest.companion.getForceRefresh().set(true);
      super.handleResponse(response);
   }
}
