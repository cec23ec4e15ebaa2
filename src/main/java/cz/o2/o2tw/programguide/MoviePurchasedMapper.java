/*
 * Maps a resource of purchased movies to a Boolean resource that says whether the owning view
 * model's movie id is in the list. The id is read through the view model's accessor on every
 * emission.
 */
package cz.o2.o2tw.programguide;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class MoviePurchasedMapper implements Function<Resource<? extends List<Movie>>, Resource<Boolean>> {
    final MoviePurchaseViewModel2 purchaseViewModel;

    MoviePurchasedMapper(MoviePurchaseViewModel2 moviePurchaseViewModel2) {
        purchaseViewModel = moviePurchaseViewModel2;
    }

    public final Resource<Boolean> apply(Resource<? extends List<Movie>> resource) {
        Movie movie = null;
        if (resource != null) {
            Iterable<Movie> iterable = (List) resource.getData();
            if (iterable != null) {
                for (Object next : iterable) {
                    Movie movie2 = (Movie) next;
                    // Stops at the first movie whose entity id matches.
                    if (movie2.getEntityId() == MoviePurchaseViewModel2.access$getMovieId$p(purchaseViewModel)) {
                        movie = movie2;
                        break;
                    }
                }
            }
        }
        Resource.ResourceFactory companion = Resource.companion;
        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
        // The result is true only when a match was found. A null list or an empty list gives
        // false, with the rest built from the incoming resource.
        return Resource.ResourceFactory.copyWith$default(companion, resource, 0, Boolean.valueOf(movie != null), null, 10, null);
    }
}
