/*
 * Runs as a WorkManager job that refreshes expiry reminders for purchased movies and recordings.
 * Companion.enqueuePeriodicWork registers it as unique hourly work. Each doWork issues two list
 * requests whose callbacks, on Anko's background thread, first clear every stored reminder and
 * alarm of their type through cancelNotifications and then rebuild them through
 * scheduleNotification. Reminders are kept as NotificationItem rows in the lazily fetched
 * AppDatabase and fire as RTC_WAKEUP alarms delivered to NotificationActionReceiver. Those rows
 * are what cancelNotifications later reads to find the alarms to cancel.
 */
package cz.o2.o2tw.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cz.o2.o2tw.common.CacheTimeouts;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.NotificationType;
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetRecordingsRequest;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.services.NotificationIntentService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class NotificationWorker extends Worker {
	
	/**
	 * Both delegates build their value on first use only. The database comes from
	 * AppDatabaseProvider, and the same AlarmManager serves both scheduling and cancelling.
	 */
	private final kotlin.Lazy alarmManagerLazy = kotlin.LazyKt.lazy(new AlarmManagerProvider(this));
	private final kotlin.Lazy databaseLazy = kotlin.LazyKt.lazy(new AppDatabaseProvider(this));
	
	private AlarmManager getAlarmManager() {
		kotlin.Lazy lazy = alarmManagerLazy;
		kotlin.reflect.KProperty property = delegatedProperties[0];
		return (AlarmManager) lazy.getValue();
	}
	
	private void scheduleNotification(long entityId, String title, Integer pvrProgramId, long expirationTime, NotificationType notificationType, Intent intent) {
		// Only reminders further ahead than the getThreeHoursMillis offset are kept; nearer or
		// past expirations get no row and no alarm. With a three-hour offset, a movie expiring
		// five hours from now is stored and its alarm is set two hours from now, while one
		// expiring in two hours is skipped.
		if (expirationTime > System.currentTimeMillis() + CacheTimeouts.instance.getThreeHoursMillis()) {
			// Store the notification
			getDatabase().notificationDao().insert(new NotificationItem(entityId, title, 0, expirationTime, 0, null, notificationType.name(), 52, null));
			
			// Schedule the alarm ahead of the expiration time
			PendingIntent pendingIntent = NotificationIntentService.companion.createPendingIntent(getApplicationContext(), entityId, pvrProgramId, intent, notificationType.name(), title, expirationTime);
			// RTC_WAKEUP uses wall-clock time and wakes the device. AlarmManager.set may fire
			// inexactly on newer Android versions.
			getAlarmManager().set(AlarmManager.RTC_WAKEUP, expirationTime - CacheTimeouts.instance.getThreeHoursMillis(), pendingIntent);
		}
	}
	
	/**
	 * Callers run this before rescheduling a type. It reads that type's stored rows to rebuild
	 * their PendingIntents and cancel the alarms, then deletes the rows, so cancelling and then
	 * scheduling leaves only the current list.
	 */
	private void cancelNotifications(NotificationType notificationType) {
		List<NotificationItem> notificationList = getDatabase().notificationDao().getListByType(notificationType.name());
		
		// Cancel all alarms
		for (NotificationItem notification : notificationList) {
			Intent intent = new Intent(getApplicationContext(), NotificationActionReceiver.class);
			// An alarm is cancelled only if createPendingIntent rebuilds a PendingIntent equal to
			// the one that was scheduled, so these arguments have to line up with what
			// scheduleNotification passed.
			PendingIntent pendingIntent = NotificationIntentService.companion.createPendingIntent(getApplicationContext(), notification.getId(), null, intent, notificationType.name(), notification.getTitle(), notification.getNotificationTime());
			getAlarmManager().cancel(pendingIntent);
		}
		
		// Delete all entities of the type
		getDatabase().notificationDao().deleteByType(notificationType.name());
	}
	
	private final AppDatabase getDatabase() {
		kotlin.Lazy lazy = databaseLazy;
		kotlin.reflect.KProperty property = delegatedProperties[1];
		return (AppDatabase) lazy.getValue();
	}
	
	private void loadPurchasedMovies() {
		GetPurchasedMoviesRequest request = new GetPurchasedMoviesRequest(getDatabase(), 0, 199, 2, null);
		// The purchased-movies results go to MoviesResponseCallback, which replaces all
		// MOVIE_EXPIRING reminders.
		ApiRequest.executeWithCallback$default(request, new MoviesResponseCallback(this), false, 2, null);
	}
	
	private void loadRecordings() {
		GetRecordingsRequest request = new GetRecordingsRequest(0, 199, 1, null);
		// The recordings results go to RecordingsResponseCallback, which replaces all
		// RECORD_EXPIRING reminders.
		ApiRequest.executeWithCallback$default(request, new RecordingsResponseCallback(this), false, 2, null);
	}
	
	public NotificationWorker(Context context, WorkerParameters workerParameters) {
		super(context, workerParameters);
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(workerParameters, "workerParameters");
	}
	
	
	@Override
	public Result doWork() {
		Log.d("NotificationWorker", "NotificationWorker started");
		
		// Reschedule expiring movies + recordings
		loadPurchasedMovies();
		loadRecordings();
		
		// Success is reported unconditionally. A failed request only reaches the callback's
		// onError, which prints the stack trace, and the next periodic run asks again.
		Result result = Result.success();
		Intrinsics.checkExpressionValueIsNotNull(result, "Result.success()");
		return result;
	}
	
	public static final class Companion {
		
		public final void enqueuePeriodicWork() {
			WorkManager workManager = WorkManager.getInstance();
			Intrinsics.checkExpressionValueIsNotNull(workManager, "WorkManager.getInstance()");
			// Uses a one-hour repeat interval with a 300000 ms (five-minute) flex window, so each
			// run may start within the last five minutes of its hour.
			WorkRequest request = new PeriodicWorkRequest.Builder(NotificationWorker.class, 1, TimeUnit.HOURS, 300000, TimeUnit.MILLISECONDS)
					.build();
			Intrinsics.checkExpressionValueIsNotNull(request, "PeriodicWorkRequest.Buil\u2026LLISECONDS)\n\t\t\t\t\t.build()");
			PeriodicWorkRequest periodicRequest = (PeriodicWorkRequest) request;
			// KEEP leaves an already enqueued NotificationScheduleWork untouched, so repeated
			// calls neither reset the schedule nor add copies.
			workManager.enqueueUniquePeriodicWork("NotificationScheduleWork", ExistingPeriodicWorkPolicy.KEEP, periodicRequest);
		}
		
		
		private Companion() {
		}
		
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
	
	/**
	 * Property descriptors for the two lazy delegates. Index 0 pairs with the alarm manager and
	 * index 1 with the database, matching the indexes the getters read.
	 */
	static final kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[]{
			(kotlin.reflect.KProperty) Reflection.property1((PropertyReference1Impl) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationWorker.class), "mAlarmManager", "getMAlarmManager()Landroid/app/AlarmManager;"))),
			(kotlin.reflect.KProperty) Reflection.property1((PropertyReference1Impl) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationWorker.class), "mDatabase", "getMDatabase()Lcz/o2/o2tw/core/database/AppDatabase;")))
	};
	
	public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
	
	/**
	 * Static entry for Kotlin callers (the splash's ConfigLoadCallback), to which NotificationWorker.Companion
	 * names the nested class rather than this field.
	 */
	public static final void scheduleAll() {
		Companion.enqueuePeriodicWork();
	}
	
	/**
	 * These static bridges let the same-package callback blocks reach a given worker's private
	 * scheduling and cancelling methods.
	 */
	public static final void scheduleNotification(NotificationWorker worker, long entityId, String title, Integer pvrProgramId, long expirationTime, NotificationType notificationType, Intent intent) {
		worker.scheduleNotification(entityId, title, pvrProgramId, expirationTime, notificationType, intent);
	}
	
	public static final void cancelNotifications(NotificationWorker worker, NotificationType notificationType) {
		worker.cancelNotifications(notificationType);
	}
}
