package cz.o2.o2tw.core.rest.unity.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.unity.responses.GetTrailerStreamResponse;

import i.b_2;

/**
 * Fetches the trailer stream for one movie id; unlike the program requests, no channel list is
 * sent.
 */
public final class GetTrailerStreamRequest extends UnityApiRequest<GetTrailerStreamResponse> {
    private final int movieId;

    public GetTrailerStreamRequest(int movieId) {
        this.movieId = movieId;
    }

    @Override
    public b_2<GetTrailerStreamResponse> createCall() {
        return ApiClient.INSTANCE.getUnityApi().getTrailerStream(movieId);
    }
}
