/*
 * Runs on Anko's background thread after RecordingsResponseCallback succeeds, and rebuilds
 * recording-expiry reminders from the returned PvrProgram list. It first cancels every
 * RECORD_EXPIRING alarm and row, then schedules one reminder per program that has an expiration
 * time, all through the callback's worker.
 */
package cz.o2.o2tw.services;

import android.content.Intent;

import cz.o2.o2tw.core.models.NotificationType;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Iterator;

final class RecordingExpiryBlock extends Lambda implements kotlin.jvm.functions.Function1 {
	public final void scheduleExpiringRecordings(org.jetbrains.anko.AnkoAsyncContext<RecordingsResponseCallback> $receiver) {
		Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
		// Cancelling runs even when the response or its list is null; in that case every recording
		// reminder is cleared and none is added.
		NotificationWorker.cancelNotifications(callback.worker, NotificationType.RECORD_EXPIRING);
		GetRecordingsResponse recordingsResponse = response;
		if (recordingsResponse != null) {
			Iterable entities = recordingsResponse.getEntities();
			if (entities != null) {
				Iterator iterator = entities.iterator();
				
				while (iterator.hasNext()) {
					Object next = iterator.next();
					PvrProgram program = (PvrProgram) next;
					Long programExpiration = program.getExpirationTime();
					// Programs without an expiration time are skipped rather than scheduled.
					if (programExpiration != null) {
						long expirationTime = ((Number) programExpiration).longValue();
						// The EPG id serves as the reminder id, and the PVR program id is passed
						// on to the PendingIntent, whereas movies pass null there.
						long entityId = program.getEpgId();
						String title = program.getTitle();
						Integer pvrId = program.getPvrProgramId();
						NotificationType notificationType = NotificationType.RECORD_EXPIRING;
						Intent intent = new Intent(callback.worker.getApplicationContext(), NotificationActionReceiver.class);
						NotificationWorker.scheduleNotification(callback.worker, entityId, title, pvrId, expirationTime, notificationType, intent);
					}
				}
			}
		}
	}
	
	@Override
	public Object invoke(Object receiver) {
		// Anko calls this with the AnkoAsyncContext, and Unit is returned to satisfy Function1.
		this.scheduleExpiringRecordings((org.jetbrains.anko.AnkoAsyncContext) receiver);
		return Unit.INSTANCE;
	}
	
	RecordingExpiryBlock(RecordingsResponseCallback callback, GetRecordingsResponse response) {
		super(1);
		this.callback = callback;
		this.response = response;
	}
	
	final RecordingsResponseCallback callback;
	final GetRecordingsResponse response;
}
