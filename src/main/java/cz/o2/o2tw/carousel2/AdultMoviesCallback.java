/*
 * Turns the reply to an adult-movies request into a Resource written to the LiveData given at
 * construction: a success carrying the adult catalogue's items, or an error carrying the exception
 * message. Both methods use setValue, so they must run on the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.GetAdultMoviesResponse;
import cz.o2.o2tw.common.Resource;

import java.util.List;

public final class AdultMoviesCallback extends ApiCallback<GetAdultMoviesResponse> {

    @Override
    public void onSuccess(GetAdultMoviesResponse response) {
        // The items stay null when the response or its adult catalogue is absent, so a success
        // with null data is posted rather than an error.
        MutableLiveData target = liveData;
        Resource.ResourceFactory companion = Resource.Companion;
        List<Movie> items = null;
        if (response != null) {
            GetAdultMoviesResponse.AdultCatalogue adultCatalogue = response.getAdultCatalogue();
            if (adultCatalogue != null) {
                items = adultCatalogue.getItems();
            }
        }

        target.setValue(companion.success(items));
    }

    @Override
    public void onError(ApiException apiException) {
        liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    AdultMoviesCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    final MutableLiveData liveData;

}
