/*
 * Supplies UpdateEpgService's AppDatabase by handing the service's Application to the AppDatabase
 * singleton holder.
 */
package cz.o2.o2tw.core.services;

import android.app.Application;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DatabaseProvider extends Lambda<AppDatabase> implements Function0<AppDatabase> {
    final UpdateEpgService service;

    DatabaseProvider(UpdateEpgService service) {
        // Zero is the arity of this no-argument function.
        super(0);
        this.service = service;
    }

    @Override
    public final AppDatabase invoke() {
        SingletonHolder companion = AppDatabase.Companion;
        Application application = service.getApplication();
        // If the service has no Application yet, this check throws rather than passing null to
        // getInstance.
        Intrinsics.checkExpressionValueIsNotNull(application, "application");
        // The holder is typed loosely here, so its result is cast to AppDatabase.
        return (AppDatabase) companion.getInstance(application);
    }
}
