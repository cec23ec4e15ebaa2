/*
 * Receives the purchased-movies response for NotificationWorker and moves rescheduling off the
 * calling thread. onSuccess wraps the response in a MovieExpiryBlock that Anko's doAsync runs,
 * while onError only prints the stack trace.
 */
package cz.o2.o2tw.services;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;
import cz.o2.o2tw.core.rest.request.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class MoviesResponseCallback extends ApiCallback<MoviesResponse> {
	
	@Override
	public void onError(ApiException apiException) {
		Intrinsics.checkParameterIsNotNull(apiException, "apiException");
		apiException.printStackTrace();
	}
	
	@Override
	public void onSuccess(MoviesResponse response) {
		// The response may be null; MovieExpiryBlock still cancels existing movie reminders in
		// that case.
		AsyncKt.doAsync(this, null, new MovieExpiryBlock(this, response));
	}
	
	MoviesResponseCallback(NotificationWorker worker) {
		super();
		this.worker = worker;
	}
	
	final NotificationWorker worker;
}
