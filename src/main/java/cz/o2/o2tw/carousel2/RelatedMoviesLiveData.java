/*
 * Loads movies related to one movie id. loadData posts a loading Resource, then runs
 * GetRelatedMoviesRequest with the purchased-movie DAO and the id, and MovieListCallback writes
 * the result.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetRelatedMoviesRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedMoviesLiveData extends LiveResource {
    private final AppDatabase database;
    private final int movieId;

    public RelatedMoviesLiveData(AppDatabase appDatabase, int movieId) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "mDatabase");
        this.database = appDatabase;
        this.movieId = movieId;
    }

    @Override
    protected void loadData(MutableLiveData mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        mutableLiveData.postValue(Resource.companion.loading());
        // Because MovieListCallback is reused, a missing result shows up as success with an empty
        // list rather than null.
        ApiRequest.executeWithCallback$default(new GetRelatedMoviesRequest(this.database.purchasedMovieDao(), this.movieId), new MovieListCallback(mutableLiveData), false, 2, null);
    }

}
