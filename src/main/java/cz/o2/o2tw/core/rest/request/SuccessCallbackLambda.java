package cz.o2.o2tw.core.rest.request;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

import i.p;

/**
 * Deferred success path, built only when sync is false; it holds the response until h_2.a runs it.
 */
final class SuccessCallbackLambda extends m implements b_2
{
    
    public final void invokeSuccess(ApiRequest it)
    {
        l.b(it, "it");
        outer.callback.onSuccess((Object)response.a());
    }
    
    @Override
    public Object b(Object p1)
    {
        invokeSuccess((ApiRequest)p1);
        return s.a;
    }

    
    final p response;

    
    SuccessCallbackLambda(ExecuteWithCallbackLambda outer, p response)
    {
        super(1);
        this.outer = outer;
        this.response = response;
    }

    
    final ExecuteWithCallbackLambda outer;
    
    
}
