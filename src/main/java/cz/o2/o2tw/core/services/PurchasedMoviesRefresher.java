/*
 * When invoked, deletes every purchased movie row from the service's database and returns Unit as
 * a no-argument Kotlin function.
 */
package cz.o2.o2tw.core.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PurchasedMoviesRefresher extends Lambda implements Function0 {
    final PurchasedMoviesService service;

    PurchasedMoviesRefresher(PurchasedMoviesService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object invoke() {
        this.refreshPurchases();
        return Unit.INSTANCE;
    }

    public final void refreshPurchases() {
        // Nothing is fetched here; the table is only emptied.
        this.service.getDatabase().purchasedMovieDao().deleteAllPurchasedMovies();
    }
}
