/*
 * Adds a fixed set of headers, which a subclass supplies through getHeaders, to every request
 * passing through an OkHttp chain, then forwards the rewritten request.
 */
package cz.o2.o2tw.core.rest.base;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public abstract class HeadersInterceptor implements Interceptor {
    public abstract Map<String, String> getHeaders();

    private Request addHeaders(Interceptor.Chain chain, Headers.Builder optionalHeadersBuilder) {
        Request.Builder requestBuilder = chain.request().newBuilder();
        Map<String, String> headers = getHeaders();
        // header() replaces any existing value of the same name, so these entries override headers
        // already on the request.
        for (String header : headers.keySet()) {
            String value = headers.get(header);
            // A null value stops the request with a NullPointerException.
            if (value == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            requestBuilder.header(header, value);
        }
        if (optionalHeadersBuilder != null) {
            // headers() swaps the whole header set, dropping those set by the loop above.
            requestBuilder.headers(optionalHeadersBuilder.build());
        }
        Request request = requestBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(request, "requestBuilder.build()");
        return request;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            throw new IllegalStateException("Cannot proceed, chain is null");
        }
        // Passing null here means only the getHeaders entries are applied.
        Response proceed = chain.proceed(addHeaders(chain, null));
        Intrinsics.checkExpressionValueIsNotNull(proceed, "chain.proceed(addHeaders(chain, null))");
        return proceed;
    }
}
