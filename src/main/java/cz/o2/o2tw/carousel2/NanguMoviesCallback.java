/*
 * Converts a reply made of MovieEntity objects into Movie values with toMovie and posts the list
 * to the given LiveData as a success Resource. On failure it posts the exception message as an
 * error Resource.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.nangu.MovieEntity;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;
import cz.o2.o2tw.common.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NanguMoviesCallback extends ApiCallback<MoviesResponse> {

    @Override
    public void onSuccess(MoviesResponse response) {
        MutableLiveData target = liveData;
        Resource.ResourceFactory companion = Resource.Companion;

        // A null response or null entity list posts a success with null data, not an empty list.
        List movies = null;
        if (response != null) {
            Iterable entities = response.getEntities();
            if (entities != null) {
                // The capacity is the entity count when the iterable is a collection and 10
                // otherwise; it only sizes the list.
                Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
                for (Object item : entities) {
                    MovieEntity entity = (MovieEntity) item;
                    // The order of the entities is kept, and each element must be a MovieEntity or
                    // the cast throws.
                    mapped.add(entity.toMovie());
                }
                movies = (List) mapped;
            }
        }

        target.setValue(companion.success(movies));
    }

    @Override
    public void onError(ApiException apiException) {
        this.liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    NanguMoviesCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    final MutableLiveData liveData;

}
