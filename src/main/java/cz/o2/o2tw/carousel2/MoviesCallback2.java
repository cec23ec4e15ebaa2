/*
 * Writes a movie-catalogue reply into the LiveData given at construction: the catalogue's items as
 * a success Resource, or the exception message as an error Resource. Updates go through setValue,
 * so calls must come on the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.GetMoviesResponse;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class MoviesCallback2 extends ApiCallback<GetMoviesResponse> {

    @Override
    public void onSuccess(GetMoviesResponse response) {
        // A missing response or catalogue leaves the items null and still posts a success.
        MutableLiveData target = liveData;
        Resource.ResourceFactory companion = Resource.companion;
        List<Movie> items = null;
        if (response != null) {
            GetMoviesResponse.Catalogue catalogue = response.getCatalogue();
            if (catalogue != null) {
                items = catalogue.getItems();
            }
        }

        target.setValue(companion.success(items));
    }

    @Override
    public void onError(ApiException apiException) {
        liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }

    MoviesCallback2(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    final MutableLiveData liveData;

}
