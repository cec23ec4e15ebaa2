/*
 * Fetches one PVR program by its id through the Nangu API, as a NanguApiRequest that only supplies
 * the call.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.NanguApi;

import retrofit2.Call;

public final class GetPvrProgramRequest extends NanguApiRequest<PvrProgram> {
   private final int programId;

   public GetPvrProgramRequest(int programId) {
      this.programId = programId;
   }

   @Override
   public Call<PvrProgram> createCall() {
      // Mask 2 marks the String argument as taking its default, so the null passed for it is
      // ignored.
      return NanguApi.Defaults.getPvrProgram(ApiClient.INSTANCE.getNanguApi(), this.programId, (String)null, 2, (Object)null);
   }
}
