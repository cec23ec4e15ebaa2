/*
 * Loads one movie's detail on demand. loadData first posts a loading Resource, then starts a
 * GetMovieDetailRequest built from the purchased-movie DAO and the stored movie id.
 * MovieDetailCallback then writes the final success or error into the same LiveData.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.unity.requests.GetMovieDetailRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.LiveResource;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailLiveData extends LiveResource<Movie> {
    private final AppDatabase database;
    private final int movieId;

    public MovieDetailLiveData(AppDatabase appDatabase, int movieId) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "mDatabase");
        this.database = appDatabase;
        this.movieId = movieId;
    }

    @Override
    protected void loadData(MutableLiveData<Resource<Movie>> mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        // postValue may be called from any thread. The callback later replaces this loading state
        // with success or error.
        mutableLiveData.postValue(Resource.companion.loading());
        ApiRequest.executeWithCallback$default(new GetMovieDetailRequest(this.database.purchasedMovieDao(), this.movieId), new MovieDetailCallback(mutableLiveData), false, 2, null);
    }

}
