/*
 * Requests the programs related to one program for the channels the user has. The channel list is
 * read from UserPreferences each time createCall runs, not when the request is built.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.ProgramSeriesListResponse;

import retrofit2.Call;

public final class GetRelatedProgramsRequest extends UnityApiRequest<ProgramSeriesListResponse> {
    private final long programId;
    /**
     * A boxed Boolean that may be null; it is passed to getRelatedPrograms unchanged.
     */
    private final Boolean includeLive;

    public GetRelatedProgramsRequest(long programId, Boolean includeLive) {
        this.programId = programId;
        this.includeLive = includeLive;
    }

    @Override
    public Call<ProgramSeriesListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getRelatedPrograms(programId, UserPreferences.instance.getEncodedChannels(), includeLive);
    }
}
