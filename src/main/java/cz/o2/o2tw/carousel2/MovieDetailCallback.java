/*
 * Delivers the result of a movie-detail API call into a LiveData supplied by MovieDetailLiveData.
 * A failure becomes an error Resource carrying the exception message, and a success becomes a
 * success Resource holding the response's detail cast to Movie.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.MovieDetailResponse;
import cz.o2.o2tw.common.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailCallback extends ApiCallback<MovieDetailResponse> {
    final MutableLiveData liveData;

    MovieDetailCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(MovieDetailResponse receiver) {
        // A null response gives success with null data rather than an error. LiveData.setValue
        // requires the main thread, so this callback must be invoked there.
        this.liveData.setValue(Resource.companion.success(receiver != null ? (Movie) receiver.getDetail() : null));
    }
}
