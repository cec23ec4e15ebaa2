package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

/**
 * Deferred error path, built only when sync is false; it keeps the caught ApiException so the same
 * instance reaches onError.
 */
final class ErrorCallbackLambda extends m implements b_2
{
    
    public final void invokeError(ApiRequest it)
    {
        l.b(it, "it");
        outer.callback.onError(exception);
    }
    
    @Override
    public Object b(Object p1)
    {
        invokeError((ApiRequest)p1);
        return s.a;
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
