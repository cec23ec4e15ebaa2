/*
 * Base for mediator API requests that adds a status check after the inherited response handling
 * and by default needs no credentials.
 */
package cz.o2.o2tw.core.rest.mediator.requests;

import android.support.annotation.CallSuper;

import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import retrofit2.Response;

/**
 * Parent of requests defined to call the mediator API
 */
public abstract class MediatorApiRequest<T> extends ApiRequest<T> {

    @Override
    @CallSuper
    public void onResponse(Response<T> response) throws ApiException {
        super.onResponse(response);
        int statusCode = response.code();
        // Only 2xx codes pass: 204 returns normally, while 404 throws ApiException with the
        // message "Status code 404". The parent's handling on the line above has already run by
        // then.
        if (statusCode < 200 || statusCode > 299) {
            throw new ApiException("Status code " + response.code());
        }
    }

    @Override
    protected boolean requiresCredentials() {
        return false;
    }
}
