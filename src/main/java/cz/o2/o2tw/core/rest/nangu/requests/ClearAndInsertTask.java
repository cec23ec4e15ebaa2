/*
 * Runnable that empties the purchased-movie table through purchasedMovieDao and then inserts the
 * list it was given, so the stored rows end up matching items.
 */
package cz.o2.o2tw.core.rest.nangu.requests;

import cz.o2.o2tw.core.database.AppDatabase;

import java.util.List;

// Replaces all stored entries with the given list
final class ClearAndInsertTask implements Runnable {
   final AppDatabase database;
   final List items;

   ClearAndInsertTask(AppDatabase database, List items) {
      this.database = database;
      this.items = items;
   }

   @Override
   public final void run() {
      // Delete must run before insert; in the other order the rows just inserted would be wiped.
      this.database.purchasedMovieDao().deleteAllPurchasedMovies();
      this.database.purchasedMovieDao().insertPurchasedMovies(this.items);
   }
}
