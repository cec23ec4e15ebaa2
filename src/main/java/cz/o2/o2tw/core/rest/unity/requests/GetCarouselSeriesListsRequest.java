/*
 * Fetches one program list from the Unity API by its numeric id, which the constructor stores and
 * createCall passes on unchanged.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.CarouselListResponse;

import retrofit2.Call;

public final class GetCarouselSeriesListsRequest extends UnityApiRequest<CarouselListResponse> {
    private final long listId;

    public GetCarouselSeriesListsRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public Call<CarouselListResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getProgramList(this.listId);
    }
}
