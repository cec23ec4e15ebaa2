package cz.o2.o2tw.core.rest.request;

import android.util.Log;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.ConnectionFailedException;
import cz.o2.o2tw.core.rest.common.exceptions.CredentialsRequiredException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * A request to the REST API wrapping a Retrofit {@link retrofit2.Call}. It can be executed directly
 * or in the background with the result passed to an {@link ApiCallback}.
 *
 * @param <T> Data type of the request result
 */

public abstract class ApiRequest<T> 
{

    /**
     * This defaults to true while hasCredentials defaults to false. A subclass that overrides
     * neither therefore makes execute throw before anything is sent.
     */
    protected boolean requiresCredentials()
    {
        return true;
    }

    
    /**
     * Hook run after the call returns and before execute returns the response. An ApiException
     * thrown here reaches the caller as it is, as does an IllegalStateException; anything else
     * leaves execute wrapped as an ApiException.
     */
    public void onResponse(Response<T> response) throws ApiException
    {
        Intrinsics.checkParameterIsNotNull(response, "response");
    }

    
    public Response<T> execute() throws IOException, IllegalStateException, ApiException
    {
        try
        {
            retrofit2.Call<T> request = createCall();

            // In effect this throws when credentials are required but absent. The call is built
            // first so its text can go into the message.
            if (!(this.requiresCredentials() && this.hasCredentials()) && this.requiresCredentials())
            {
                String localizedMessage = "Request needs the credentials: " + request.toString();
                throw new CredentialsRequiredException(localizedMessage);
            }

            Response<T> response = request.execute();
            Intrinsics.checkExpressionValueIsNotNull(response, "request.execute()");

            String msg = "From cache: " + (response.raw().networkResponse() == null ? "1" : "0");
            Log.d("ReqStats", msg);

            this.onResponse(response);
            return response;
        }
        catch (SocketTimeoutException timeoutException)
        {
            throw new ConnectionFailedException(true);
        }
        catch (IOException ioE)
        {
            throw new ConnectionFailedException();
        }
        catch (ApiException apiException)
        {
            throw apiException;
        }
        catch (IllegalStateException illegalStateException)
        {
            throw illegalStateException;
        }
        catch (Exception e)
        {
            throw new ApiException(e);
        }
    }

    
    protected boolean hasCredentials()
    {
        return false;
    }

    
    public abstract retrofit2.Call<T> createCall() throws IllegalStateException;

    
    /**
     * The ExecuteWithCallbackLambda given to AsyncKt.doAsync runs the request and calls the callback.
     */
    public void executeWithCallback(ApiCallback<T> callback, boolean sync)
    {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        AsyncKt.doAsync(this, null, new ExecuteWithCallbackLambda(this, sync, callback));
    }

    
    /**
     * Default-argument bridge: when bit 2 of the mask is set, sync defaults to false.
     */
    public static void executeWithCallback$default(ApiRequest apiRequest, ApiCallback callback, boolean syncBoolean, int mask, Object marker)
    {
        // A non-null marker is rejected, so callers always pass null.
        if (marker != null)
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
        
        boolean sync = (mask & 2) != 0 ? false : syncBoolean;
        apiRequest.executeWithCallback(callback, sync);
    }
}
