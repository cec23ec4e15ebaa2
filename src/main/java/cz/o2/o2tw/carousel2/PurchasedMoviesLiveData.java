/*
 * Loads purchased movies into a list resource. Both the first load and refresh go through
 * fetchPurchasedMovies, which posts loading and then runs GetPurchasedMoviesRequest, with
 * MoviesCallback converting the result. refresh writes into the mediator LiveData inherited from
 * ListResource rather than into a passed-in one.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.ListResource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasedMoviesLiveData extends ListResource {
    private final AppDatabase database;

    public PurchasedMoviesLiveData(AppDatabase appDatabase) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "mDatabase");
        this.database = appDatabase;
    }

    private final void fetchPurchasedMovies(MutableLiveData<Resource<List<Movie>>> mutableLiveData, boolean z) {
        mutableLiveData.postValue(Resource.companion.loading());
        // Only a refresh with z true sets the request class's shared flag before the request is
        // built. loadData always passes false, and nothing here resets the flag.
        if (z) {
            GetPurchasedMoviesRequest.Companion.getFlag().set(true);
        }
        ApiRequest.executeWithCallback$default(new GetPurchasedMoviesRequest(this.database, 0, 199, 2, null), new MoviesCallback(mutableLiveData), false, 2, null);
    }

    @Override
    protected void loadData(MutableLiveData mutableLiveData) {
        Intrinsics.checkParameterIsNotNull(mutableLiveData, "liveData");
        fetchPurchasedMovies(mutableLiveData, false);
    }

    public final void refresh(boolean z) {
        fetchPurchasedMovies((MutableLiveData) getMediator(), z);
    }
}
