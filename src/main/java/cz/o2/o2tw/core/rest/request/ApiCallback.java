package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

/**
 * Receives the result of an {@link ApiRequest} executed with a callback.
 *
 * @param <T> Data type of the request result
 */
public abstract class ApiCallback<T> 
{

    /**
     * Each executeWithCallback run invokes at most one of onError and onSuccess.
     */
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T data);
}
