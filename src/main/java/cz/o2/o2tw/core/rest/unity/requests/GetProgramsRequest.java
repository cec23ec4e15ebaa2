package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Requests one page of programs from dataSource for the user's encoded channels. Only dataSource
 * goes through Intrinsics.checkParameterIsNotNull; limit and queryParams are passed on as given.
 */
public final class GetProgramsRequest extends UnityApiRequest<ProgramListResponse> {
    private final String dataSource;
    private final int page;
    private final Integer limit;
    private final MultiValueMap<String, String> queryParams;

    public GetProgramsRequest(String dataSource, int page, Integer limit, MultiValueMap<String, String> queryParams) {
        super();
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.page = page;
        this.limit = limit;
        this.queryParams = queryParams;
    }

    // Kotlin default-argument constructor: bit 1 of the mask selects the default page 0.
    public GetProgramsRequest(String dataSource, int page, Integer limit, MultiValueMap queryParams, int defaultsMask, DefaultConstructorMarker marker) {
        this(dataSource, (defaultsMask & 2) != 0 ? 0 : page, limit, queryParams);
    }

    @Override
    public Call<ProgramListResponse> createCall() {
        // The channel list is read when the call is created, not in the constructor, so each
        // created call uses the channels current at that moment.
        return ApiClient.INSTANCE.getUnityApi().getPrograms(dataSource, UserPreferences.instance.getEncodedChannels(), page, limit,
                // Retrofit refuses a null query map: no filter is sent as an empty one.
                queryParams != null ? queryParams : new MultiValueMap<String, String>());
    }
}
