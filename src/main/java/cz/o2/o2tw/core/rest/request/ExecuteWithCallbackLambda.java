package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.BadParametersException;

import e.e.a.b_2;
import e.e.b.l;
import e.e.b.m;
import e.s;

import h.a.a.h_2;

import i.p;

import java.io.IOException;

/**
 * Runs the request and reports the result to the callback. When sync is true it calls the callback
 * directly; otherwise it passes a follow-up lambda with the same receiver to h_2.a.
 */
final class ExecuteWithCallbackLambda extends m implements b_2
{
    
    public final void invokeWithReceiver(h.a.a.a_2 $receiver)
    {
        l.b($receiver, "$receiver");
        
        try
        {
            p response = request.execute();

            if (this.sync)
            {
                this.callback.onSuccess(response.a());
            }
            else
            {
                h_2.a($receiver, new SuccessCallbackLambda(this, response));
            }
        }
        catch (ApiException exception)
        {
            if (this.sync)
            {
                this.callback.onError((ApiException)exception);
            }
            else
            {   
                h_2.a($receiver, new ErrorCallbackLambda(this, exception));
            }
            
            return;
        }
        catch (IllegalStateException exception)
        {
            // An IllegalStateException, which createCall declares, reaches the callback as a
            // BadParametersException and never as the raw exception.
            if (this.sync)
            {
                this.callback.onError((ApiException)new BadParametersException(exception));
            }
            else
            {
                h_2.a($receiver, new BadParametersLambda(this, exception));
            }
            
            return;
        }
        catch (IOException exception)
        {
            // Declared by execute() but not checked here; passed on unchanged
            throw ExecuteWithCallbackLambda.<RuntimeException>rethrowUnchecked(exception);
        }
    }
    
    @Override
    public Object b(Object p1)
    {
        invokeWithReceiver((h.a.a.a_2)p1);
        return s.a;
    }

    /**
     * The generic cast is erased, so the checked exception propagates unwrapped. The declared
     * return type only lets callers write throw; nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    
    final ApiCallback callback;

    final ApiRequest request;

    final boolean sync;
    
    
    ExecuteWithCallbackLambda(ApiRequest request, boolean sync, ApiCallback callback)
    {
        super(1);
        this.request = request;
        this.sync = sync;
        this.callback = callback;
    }
    
    
}
