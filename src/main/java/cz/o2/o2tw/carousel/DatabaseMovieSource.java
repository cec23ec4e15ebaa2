/*
 * MovieSource backed by RelatedMoviesLiveData for one content id over the app database.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.carousel2.RelatedMoviesLiveData;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

public final class DatabaseMovieSource implements MovieSource {
    private final RelatedMoviesLiveData dao;
    private final LiveData<Resource<List<Movie>>> liveMovies;

    public DatabaseMovieSource(AppDatabase database, int contentId) {
        this.dao = new RelatedMoviesLiveData(database, contentId);
        // The LiveData is fetched once here, so getMovies returns the same object on every call.
        this.liveMovies = this.dao.getLiveData();
    }

    @Override
    public void clear() {
        // clear() empties nothing itself; it only triggers the repository's refresh.
        this.dao.refresh();
    }

    @Override
    public LiveData<Resource<List<Movie>>> getMovies() {
        return this.liveMovies;
    }
}
