/*
 * Requests the Unity API lists that match a query map. One constructor takes the map as given, and
 * the other builds a new map with the single entry name set to the list name.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.CarouselListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class GetCarouselListsRequest extends UnityApiRequest<CarouselListResponse> {
    private final MultiValueMap<String, String> params;

    public GetCarouselListsRequest(MultiValueMap<String, String> params) {
        this.params = params;
    }

    @Override
    public Call<CarouselListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getLists(this.params);
    }

    public GetCarouselListsRequest(String listName) {
        Intrinsics.checkParameterIsNotNull(listName, "listName");
        this.params = new MultiValueMap<>();
        this.params.put("name", listName);
    }
}
