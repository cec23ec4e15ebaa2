/*
 * Deferred error path for an ApiException caught in ExecuteWithCallbackLambda: when invoked, it
 * passes the stored exception unchanged to onError of the outer lambda's callback.
 */
package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ErrorCallbackLambda extends Lambda implements Function1
{
    
    public final void invokeError(ApiRequest it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        outer.callback.onError(exception);
    }
    
    @Override
    public Object invoke(Object p1)
    {
        // p1 is cast to ApiRequest and only null-checked; the exception reported is the one fixed
        // at construction.
        invokeError((ApiRequest)p1);
        return Unit.INSTANCE;
    }

    
    final ApiException exception;

    
    ErrorCallbackLambda(ExecuteWithCallbackLambda outer, ApiException exception)
    {
        super(1);
        this.outer = outer;
        this.exception = exception;
    }

    
    final ExecuteWithCallbackLambda outer;
    
    
}
