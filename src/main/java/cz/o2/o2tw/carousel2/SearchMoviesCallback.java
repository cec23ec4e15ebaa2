/*
 * Writes a movie search reply into the LiveData given at construction: the items of its search
 * section as a success Resource, or the exception message as an error Resource. Because setValue
 * is used, these callbacks must run on the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.models.unity.SearchItems;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.SearchMovieListsResponse;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class SearchMoviesCallback extends ApiCallback<SearchMovieListsResponse> {

    @Override
    public void onSuccess(SearchMovieListsResponse response) {
        // Without a response or search section the items stay null and are still posted as a
        // success.
        MutableLiveData target = liveData;
        Resource.ResourceFactory companion = Resource.Companion;
        List<Movie> items = null;
        if (response != null) {
            SearchItems search = response.getSearch();
            if (search != null) {
                items = search.getItems();
            }
        }

        target.setValue(companion.success(items));
    }

    @Override
    public void onError(ApiException apiException) {
        liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    SearchMoviesCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    final MutableLiveData liveData;
}
