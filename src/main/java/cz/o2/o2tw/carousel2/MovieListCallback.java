/*
 * Turns a movie-list API response into a success Resource for the LiveData it was created with;
 * RelatedMoviesLiveData is one user. Failures become an error Resource with the exception message.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.MovieListResponse;
import cz.o2.o2tw.common.Resource;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MovieListCallback extends ApiCallback<MovieListResponse> {
    final MutableLiveData liveData;

    MovieListCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(MovieListResponse receiver) {
        MutableLiveData mutableLiveData = this.liveData;
        Resource.ResourceFactory resourceFactory = Resource.companion;
        List<Movie> result = receiver != null ? receiver.getResult() : null;
        // Unlike MovieDetailCallback, a null response or null result is replaced by an empty list,
        // so success never carries null here. For example, a response without a result still
        // yields success with an empty list.
        if (result == null) {
            result = CollectionsKt.emptyList();
        }
        mutableLiveData.setValue(resourceFactory.success(result));
    }
}
