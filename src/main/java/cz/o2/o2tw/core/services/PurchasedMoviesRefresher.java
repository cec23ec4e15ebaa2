package cz.o2.o2tw.core.services;

/**
 * A zero-argument task whose only effect is the notification DAO call below.
 */
final class PurchasedMoviesRefresher extends e.e.b.m implements e.e.a.a_2 {
    final PurchasedMoviesService service;

    PurchasedMoviesRefresher(PurchasedMoviesService service) {
        super(0);
        this.service = service;
    }

    @Override
    public Object b() {
        this.refreshPurchases();
        return e.s.a;
    }

    public final void refreshPurchases() {
        this.service.getDatabase().notificationDao().b();
    }
}
