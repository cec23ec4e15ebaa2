package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.BadParametersException;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

/**
 * Deferred path for an IllegalStateException when sync is false; it wraps the exception into
 * BadParametersException only when run, as the sync branch does.
 */
final class BadParametersLambda extends m implements b_2
{
    
    public final void invokeBadParameters(ApiRequest it)
    {
        l.b(it, "it");
        outer.callback.onError(new BadParametersException(exception));
    }
    
    @Override
    public Object b(Object p1)
    {
        invokeBadParameters((ApiRequest)p1);
        return s.a;
    }

    
    final IllegalStateException exception;

    
    BadParametersLambda(ExecuteWithCallbackLambda outer, IllegalStateException exception)
    {
        super(1);
        this.outer = outer;
        this.exception = exception;
    }

    
    final ExecuteWithCallbackLambda outer;
    
    
}
