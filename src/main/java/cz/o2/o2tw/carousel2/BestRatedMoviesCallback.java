/*
 * Posts the best-rated movies from a response to the given LiveData as a success Resource, or the
 * exception message as an error Resource, through setValue on the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.GetBestRatedMoviesResponse;
import cz.o2.o2tw.common.Resource;

public final class BestRatedMoviesCallback extends ApiCallback<GetBestRatedMoviesResponse> {

    @Override
    public void onSuccess(GetBestRatedMoviesResponse response) {
        // A null response still yields a success, with null data.
        liveData.setValue(Resource.Companion.success(response != null ? response.getBestRated() : null));
    }

    @Override
    public void onError(ApiException apiException) {
        liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    BestRatedMoviesCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    final MutableLiveData liveData;

}
