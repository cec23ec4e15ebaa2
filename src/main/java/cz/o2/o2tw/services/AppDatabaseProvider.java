/*
 * Supplies the worker's AppDatabase for its lazy delegate. Each invoke asks the AppDatabase
 * companion's SingletonHolder for the instance tied to the worker's application context, and
 * NotificationWorker's lazy wrapper makes sure this runs once per worker.
 */
package cz.o2.o2tw.services;

import android.content.Context;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppDatabaseProvider extends Lambda<AppDatabase> implements kotlin.jvm.functions.Function0<AppDatabase> {
	@Override
	public final AppDatabase invoke() {
		SingletonHolder holder = AppDatabase.Companion;
		Context applicationContext = worker.getApplicationContext();
		Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
		// checkExpressionValueIsNotNull throws if the worker has no application context, so
		// getInstance never receives null.
		return (AppDatabase) holder.getInstance(applicationContext);
	}
	
	AppDatabaseProvider(NotificationWorker worker) {
		super(0);
		this.worker = worker;
	}
	
	final NotificationWorker worker;
}
