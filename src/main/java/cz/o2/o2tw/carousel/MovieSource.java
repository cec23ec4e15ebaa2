package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

/**
 * Source of the related movies list.
 */
public interface MovieSource {
    /**
     * Releases what getMovies loaded.
     */
    void clear();

    LiveData<Resource<List<Movie>>> getMovies();
}
