package cz.o2.o2tw.services;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;
import cz.o2.o2tw.core.rest.request.ApiCallback;

import e.e.b.l;

import h.a.a.h_2;

public final class RecordingsResponseCallback extends ApiCallback<GetRecordingsResponse> {
	
	@Override
	public void onError(ApiException apiException) {
		l.b(apiException, "apiException");
		apiException.printStackTrace();
	}
	
	@Override
	public void onSuccess(GetRecordingsResponse response) {
		// Cancelling and rescheduling happen in RecordingExpiryBlock.
		h_2.a(this, null, new RecordingExpiryBlock(this, response), 1, null);
	}
	
	RecordingsResponseCallback(NotificationWorker worker) {
		super();
		this.worker = worker;
	}
	
	final NotificationWorker worker;
}
