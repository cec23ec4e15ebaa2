/*
 * Deletes one PVR recording by its id and marks the recordings list as stale, so the next
 * GetRecordingsRequest asks the server for fresh data.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class RemoveRecordingRequest extends NanguApiRequest<Void> {
   private final int recordingId;

   public RemoveRecordingRequest(int recordingId) {
      this.recordingId = recordingId;
   }

   @Override
   public Call<Void> createCall() {
      return ApiClient.INSTANCE.getNanguApi().removePvrProgram(this.recordingId);
   }

   @Override
   public void onResponse(Response<Void> response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      // The flag is set before super.onResponse, which can throw on error codes, so it is set even
      // when the removal failed.
      GetRecordingsRequest.companion.getForceRefresh().set(true);
      super.onResponse(response);
   }
}
