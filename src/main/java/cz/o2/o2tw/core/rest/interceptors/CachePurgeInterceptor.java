/*
 * OkHttp interceptor that turns a purge request into a forced network fetch. A request carrying
 * clientCache 'true' and X-Purge-Cache 'true' is rebuilt with FORCE_NETWORK cache control and
 * without the purge header before proceeding. Other requests pass through unchanged. A null chain,
 * request or response raises IOException.
 */
package cz.o2.o2tw.core.rest.interceptors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;

import java.io.IOException;

public final class CachePurgeInterceptor implements Interceptor {
	public static final Companion Companion = new Companion(null);

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request originalRequest = chain != null ? chain.request() : null;
		if (originalRequest != null) {
			Headers headers = originalRequest.headers();
			// Both headers must equal 'true' exactly; X-Purge-Cache without clientCache has no
			// effect.
			if (Intrinsics.areEqual((Object) (headers != null ? headers.get("clientCache") : null), (Object) "true")) {
				if (Intrinsics.areEqual((Object) originalRequest.header("X-Purge-Cache"), (Object) "true")) {
					// Rebuild the request without the purge marker header.
					Request.Builder newRequest = originalRequest.newBuilder();
					// FORCE_NETWORK makes this call bypass the cached copy and go to the server.
					newRequest.cacheControl(CacheControl.FORCE_NETWORK);
					newRequest.removeHeader("X-Purge-Cache");
					originalRequest = newRequest.build();
				}
			}
		}
		if (chain != null) {
			Request safeRequest = originalRequest;
			if (safeRequest == null) {
				throw new IOException();
			}
			Response response = chain.proceed(safeRequest);
			if (response != null) {
				return response;
			}
		}
		throw new IOException();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
