/*
 * Delivers a finished request's response body to onSuccess of the outer lambda's callback, the
 * deferred counterpart of the direct call made when sync is true.
 */
package cz.o2.o2tw.core.rest.request;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import retrofit2.Response;

/**
 * Deferred success path, built only when sync is false; it holds the response until AsyncKt.uiThread runs it.
 */
final class SuccessCallbackLambda extends Lambda implements Function1
{
    
    public final void invokeSuccess(ApiRequest it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // body() is read only at this point and is null for a non-successful status; the
        // ApiRequest argument is only null-checked.
        outer.callback.onSuccess((Object)response.body());
    }
    
    @Override
    public Object invoke(Object p1)
    {
        invokeSuccess((ApiRequest)p1);
        return Unit.INSTANCE;
    }

    
    final Response response;

    
    SuccessCallbackLambda(ExecuteWithCallbackLambda outer, Response response)
    {
        super(1);
        this.outer = outer;
        this.response = response;
    }

    
    final ExecuteWithCallbackLambda outer;
    
    
}
