/*
 * Routes a movie-list resource's states into MovieGridFragment. Loading shows the skeleton, and an
 * error clears the movies and calls showPlaceholders with both flags set. Success stores the list
 * and flags it as empty when it is null or has no items.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Movie;

import java.util.List;

public final class MoviesLoadCallback
extends Resource.ResourceObserver {
   final MovieGridFragment fragment;

   MoviesLoadCallback(MovieGridFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(int code, String message) {
      MovieGridFragment.setMovies(this.fragment, (List)null);
      this.fragment.showPlaceholders(true, true);
   }

   @Override
   public void onLoading() {
      this.fragment.showSkeleton();
   }

   @Override
   public void onSuccess(Object data) {
      this.onMoviesLoaded((List)data);
   }

   public void onMoviesLoaded(List<Movie> movies) {
      MovieGridFragment.setMovies(this.fragment, movies);
      MovieGridFragment target = this.fragment;
      boolean empty;
      // Null and empty lists both count as empty; for example, an empty list gives
      // showPlaceholders(true, false).
      if(movies != null && !movies.isEmpty()) {
         empty = false;
      } else {
         empty = true;
      }

      target.showPlaceholders(empty, false);
   }
}
