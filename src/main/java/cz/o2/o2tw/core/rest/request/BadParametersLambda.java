/*
 * Deferred error path for an IllegalStateException caught in ExecuteWithCallbackLambda: it keeps
 * the exception and, when invoked, wraps it in a BadParametersException for the outer lambda's
 * callback.
 */
package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.BadParametersException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BadParametersLambda extends Lambda implements Function1
{
    
    public final void invokeBadParameters(ApiRequest it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        outer.callback.onError(new BadParametersException(exception));
    }
    
    @Override
    public Object invoke(Object p1)
    {
        // The argument must be an ApiRequest or the cast throws; it is only checked for null, and
        // the callback comes from outer.
        invokeBadParameters((ApiRequest)p1);
        return Unit.INSTANCE;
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
