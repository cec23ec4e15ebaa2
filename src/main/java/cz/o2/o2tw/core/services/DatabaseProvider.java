package cz.o2.o2tw.core.services;

import android.app.Application;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;

/**
 * Builds the database instance from the service's Application.
 */
final class DatabaseProvider extends e.e.b.m<AppDatabase> implements e.e.a.a_2<AppDatabase> {
    final UpdateEpgService service;

    DatabaseProvider(UpdateEpgService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final AppDatabase b() {
        SingletonHolder companion = AppDatabase.Companion;
        Application application = service.getApplication();
        e.e.b.l.a(application, "application");
        return (AppDatabase) companion.getInstance(application);
    }
}
