/*
 * Bridges ApiRequest.executeWithCallback and the callback: it runs the request inside the doAsync
 * context and routes the outcome to one callback method. A response goes to onSuccess, an
 * ApiException goes to onError as is, and an IllegalStateException goes to onError wrapped as a
 * BadParametersException; the three follow-up lambdas reach the callback through their outer
 * field.
 */
package cz.o2.o2tw.core.rest.request;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.BadParametersException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AsyncKt;

import retrofit2.Response;

import java.io.IOException;

/**
 * Runs the request and reports the result to the callback. When sync is true it calls the callback
 * directly; otherwise it passes a follow-up lambda with the same receiver to AsyncKt.uiThread.
 */
final class ExecuteWithCallbackLambda extends Lambda implements Function1
{
    
    public final void invokeWithReceiver(org.jetbrains.anko.AnkoAsyncContext $receiver)
    {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        
        try
        {
            Response response = request.execute();

            if (this.sync)
            {
                // response.body() is null for a non-successful HTTP status, so onSuccess can
                // receive null.
                this.callback.onSuccess(response.body());
            }
            else
            {
                AsyncKt.uiThread($receiver, new SuccessCallbackLambda(this, response));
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
                AsyncKt.uiThread($receiver, new ErrorCallbackLambda(this, exception));
            }
            
            return;
        }
        catch (IllegalStateException exception)
        {
            if (this.sync)
            {
                // Wrapped the same way BadParametersLambda wraps it on the deferred path, so both
                // modes report the same exception type.
                this.callback.onError((ApiException)new BadParametersException(exception));
            }
            else
            {
                AsyncKt.uiThread($receiver, new BadParametersLambda(this, exception));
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
    public Object invoke(Object p1)
    {
        invokeWithReceiver((org.jetbrains.anko.AnkoAsyncContext)p1);
        return Unit.INSTANCE;
    }

    /**
     * The cast to T is erased at runtime, so the checked exception is thrown as it is; inferring T
     * as RuntimeException at the call site lets the compiler accept the throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    
    final ApiCallback callback;

    final ApiRequest request;

    final boolean sync;
    
    
    /**
     * super(1) gives this lambda an arity of one, matching the single receiver argument of invoke.
     */
    ExecuteWithCallbackLambda(ApiRequest request, boolean sync, ApiCallback callback)
    {
        super(1);
        this.request = request;
        this.sync = sync;
        this.callback = callback;
    }
    
    
}
