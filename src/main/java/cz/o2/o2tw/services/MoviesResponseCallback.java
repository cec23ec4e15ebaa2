package cz.o2.o2tw.services;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;
import cz.o2.o2tw.core.rest.request.ApiCallback;

import e.e.b.l;

import h.a.a.h_2;

public final class MoviesResponseCallback extends ApiCallback<MoviesResponse> {
	
	@Override
	public void onError(ApiException apiException) {
		l.b(apiException, "apiException");
		apiException.printStackTrace();
	}
	
	@Override
	public void onSuccess(MoviesResponse response) {
		// Cancelling and rescheduling happen in MovieExpiryBlock.
		h_2.a(this, null, new MovieExpiryBlock(this, response), 1, null);
	}
	
	MoviesResponseCallback(NotificationWorker worker) {
		super();
		this.worker = worker;
	}
	
	final NotificationWorker worker;
}
