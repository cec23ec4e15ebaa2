/*
 * Receives the recordings response for NotificationWorker and moves rescheduling off the calling
 * thread. onSuccess wraps the response in a RecordingExpiryBlock that Anko's doAsync runs, while
 * onError only prints the stack trace.
 */
package cz.o2.o2tw.services;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;
import cz.o2.o2tw.core.rest.request.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class RecordingsResponseCallback extends ApiCallback<GetRecordingsResponse> {
	
	@Override
	public void onError(ApiException apiException) {
		Intrinsics.checkParameterIsNotNull(apiException, "apiException");
		apiException.printStackTrace();
	}
	
	@Override
	public void onSuccess(GetRecordingsResponse response) {
		// The response may be null; RecordingExpiryBlock still cancels existing recording
		// reminders in that case.
		AsyncKt.doAsync(this, null, new RecordingExpiryBlock(this, response));
	}
	
	RecordingsResponseCallback(NotificationWorker worker) {
		super();
		this.worker = worker;
	}
	
	final NotificationWorker worker;
}
