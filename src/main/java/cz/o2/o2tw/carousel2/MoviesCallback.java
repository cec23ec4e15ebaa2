/*
 * Converts a MoviesResponse of MovieEntity items into Movie objects and publishes them as a
 * success Resource; PurchasedMoviesLiveData uses it for purchased movies. Errors publish an error
 * Resource with the exception message.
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoviesCallback extends ApiCallback<MoviesResponse> {
    final MutableLiveData liveData;

    MoviesCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        this.liveData.setValue(Resource.companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(MoviesResponse receiver) {
        MutableLiveData mutableLiveData = this.liveData;
        Resource.ResourceFactory resourceFactory = Resource.companion;
        Iterable entities;
        Collection collection;
        if (receiver != null && (entities = receiver.getEntities()) != null) {
            // Capacity is the entity count when entities is a Collection, otherwise 10. Each
            // entity is mapped through toMovie in order, so three entities give a three-item list
            // in the same order.
            collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
            for (MovieEntity movie : (Iterable<MovieEntity>) entities) {
                collection.add(movie.toMovie());
            }
        } else {
            // No response or no entities gives success with null, not an empty list.
            collection = null;
        }
        mutableLiveData.setValue(resourceFactory.success(collection));
    }
}
