/*
 * Requests the trailer stream of one movie, identified by movieId, through the Unity API.
 */
package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.GetTrailerStreamResponse;

import retrofit2.Call;

public final class GetTrailerStreamRequest extends UnityApiRequest<GetTrailerStreamResponse> {
    private final int movieId;

    public GetTrailerStreamRequest(int movieId) {
        this.movieId = movieId;
    }

    @Override
    public Call<GetTrailerStreamResponse> createCall() {
        // Each call of createCall builds a new Call, so the request can be run again.
        return ApiClient.INSTANCE.getUnityApi().getTrailerStream(movieId);
    }
}
