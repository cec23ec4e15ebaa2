/*
 * Nangu request that asks the API to add a recording for one program id, with the reply parsed
 * into a PvrProgramIdResponse.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.nangu.responses.PvrProgramIdResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class AddRecordingRequest extends NanguApiRequest<PvrProgramIdResponse> {

    private final long programId;

    public AddRecordingRequest(long programId) {
        this.programId = programId;
    }

    @Override
    public void onResponse(Response<PvrProgramIdResponse> response) {
        // Raises GetRecordingsRequest's shared force-refresh flag first, on every response
        // whatever its status, so the flag is set even if the parent's handling throws.
        GetRecordingsRequest.companion.getForceRefresh().set(true);
        super.onResponse(response);
    }

    @Override
    public Call<PvrProgramIdResponse> createCall() {
        return ApiClient.INSTANCE.getNanguApi().addPvrProgram(programId);
    }
}
