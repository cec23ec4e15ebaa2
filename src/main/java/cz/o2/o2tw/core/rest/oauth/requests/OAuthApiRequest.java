/*
 * Status handling shared by the OAuth requests. After the base ApiRequest handling, a 2xx status
 * passes. A 401 becomes an IncorrectCredentialsException carrying the parsed login error, and any
 * other status becomes an ApiException. Subclasses that override onResponse must call this method
 * first. These requests report that they need no credentials.
 */
package cz.o2.o2tw.core.rest.oauth.requests;

import android.support.annotation.CallSuper;

import cz.o2.o2tw.common.GsonProvider;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.IncorrectCredentialsException;
import cz.o2.o2tw.core.rest.common.exceptions.LoginErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public abstract class OAuthApiRequest<T> extends ApiRequest<T> {
    @Override
    @CallSuper
    public void onResponse(Response<T> response) throws ApiException {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.onResponse(response);
        if (200 <= response.code() && 299 >= response.code()) {
            return;
        }
        if (response.code() != 401) {
            // For example, a 500 reply throws an ApiException with the message Status code 500.
            throw sneakyThrow(new ApiException("Status code " + response.code()));
        }
        int statusCode = response.code();
        okhttp3.ResponseBody errorBody = response.errorBody();
        LoginErrorResponse response2;
        // The body is parsed only when the error body and its contentType() are non-null. Otherwise, or when
        // parsing yields null, an empty LoginErrorResponse is used, so a 401 always throws.
        if ((errorBody != null ? errorBody.contentType() : null) != null) {
            okhttp3.ResponseBody body = response.errorBody();
            try {
                response2 = GsonProvider.instance.getGson().fromJson(body != null ? body.string() : null, LoginErrorResponse.class);
            } catch (java.io.IOException e) {
                // Reading the error body can fail with an IOException, which is rethrown unchanged
                // rather than turned into a credentials error.
                throw sneakyThrow(e);
            }
            if (response2 != null) {
                throw sneakyThrow(new IncorrectCredentialsException(statusCode, response2));
            }
        }
        response2 = new LoginErrorResponse();
        throw sneakyThrow(new IncorrectCredentialsException(statusCode, response2));
    }

    @Override
    protected boolean requiresCredentials() {
        return false;
    }

    // Throws the given exception without declaring it, as the Kotlin original does.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast is unchecked, so E is inferred as an unchecked type at each call site and the
        // exception leaves the method undeclared. The method never returns; its RuntimeException
        // result type only lets callers write throw.
        throw (E) thrown;
    }
}
