/*
 * Adapts a CarouselMovieLoader to the MovieSource interface. The constructor builds one loader
 * from the database, carousel, string and two flags, and both methods delegate to that loader.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.carousel2.CarouselMovieLoader;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

public final class CarouselLiveDataSource implements MovieSource {
    private final CarouselMovieLoader repository;
    private final LiveData<Resource<List<Movie>>> liveData;

    public CarouselLiveDataSource(AppDatabase appDatabase, Carousel carousel, String str, Boolean bool, Boolean bool2) {
        this.repository = new CarouselMovieLoader(appDatabase, carousel, str, bool, bool2);
        // The loader's LiveData is read once and cast to the movie resource type, so getMovies
        // returns the same instance on every call.
        this.liveData = (LiveData<Resource<List<Movie>>>) (LiveData) this.repository.getLiveData();
    }

    @Override
    public void clear() {
        this.repository.refresh();
    }

    @Override
    public LiveData<Resource<List<Movie>>> getMovies() {
        return this.liveData;
    }
}
