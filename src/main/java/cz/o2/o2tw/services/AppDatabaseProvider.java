package cz.o2.o2tw.services;

import android.content.Context;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;

import e.e.b.l;
import e.e.b.m;

final class AppDatabaseProvider extends m<AppDatabase> implements e.e.a.a_2<AppDatabase> {
	@Override
	public final AppDatabase b() {
		SingletonHolder holder = AppDatabase.Companion;
		Context applicationContext = worker.getApplicationContext();
		l.a(applicationContext, "applicationContext");
		return (AppDatabase) holder.getInstance(applicationContext);
	}
	
	AppDatabaseProvider(NotificationWorker worker) {
		super(0);
		this.worker = worker;
	}
	
	final NotificationWorker worker;
}
