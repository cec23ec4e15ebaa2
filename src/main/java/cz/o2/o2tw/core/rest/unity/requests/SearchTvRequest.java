package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.SearchTvListsResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Searches TV lists by query text plus extra query parameters. Both constructor arguments go
 * through Intrinsics.checkParameterIsNotNull, unlike GetProgramsRequest where queryParams does not.
 */
public final class SearchTvRequest extends UnityApiRequest<SearchTvListsResponse> {
    private final String query;
    private final MultiValueMap<String, String> queryParams;

    public SearchTvRequest(String query, MultiValueMap<String, String> queryParams) {
        super();
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(queryParams, "queryParams");
        this.query = query;
        this.queryParams = queryParams;
    }

    @Override
    public Call<SearchTvListsResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().searchTvLists(query, queryParams);
    }
}
