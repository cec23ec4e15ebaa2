/*
 * Finds one movie, by entity id, in a resource of purchased movies and reports whether it is
 * present and when it expires. It is used as a LiveData mapping function, and the pair is built
 * into a copy of the incoming resource.
 */
package cz.o2.o2tw.programguide;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class MovieExpirationMapper implements Function<Resource<? extends List<Movie>>, Resource<Pair<Boolean, Long>>> {
    final int movieId;

    MovieExpirationMapper(int i) {
        this.movieId = i;
    }

    public final Resource<Pair<Boolean, Long>> apply(Resource<? extends List<Movie>> resource) {
        Movie movie = null;
        if (resource != null) {
            Iterable<Movie> iterable = (List) resource.getData();
            if (iterable != null) {
                // The first entry with a matching id wins, and the scan stops there.
                for (Object next : iterable) {
                    Movie movie2 = (Movie) next;
                    if (movie2.getEntityId() == this.movieId) {
                        movie = movie2;
                        break;
                    }
                }
            }
        }
        Resource.ResourceFactory companion = Resource.companion;
        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
        // For id 42, a list holding movie 42 gives (true, its expiration time). A list without it,
        // or a missing list, gives (false, 0).
        return Resource.ResourceFactory.copyWith$default(companion, resource, 0,
                new Pair(Boolean.valueOf(movie != null), Long.valueOf(movie != null ? movie.getExpirationTime() : 0L)), null, 10, null);
    }
}
