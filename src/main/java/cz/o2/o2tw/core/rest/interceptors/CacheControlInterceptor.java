package cz.o2.o2tw.core.rest.interceptors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public final class CacheControlInterceptor implements Interceptor {
	private final int maxAgeSeconds;

	public CacheControlInterceptor(int maxAgeSeconds) {
		this.maxAgeSeconds = maxAgeSeconds;
	}

	// Default-argument constructor: bit 0 of the mask selects the default of 20 seconds.
	public CacheControlInterceptor(int maxAgeSeconds, int defaultsMask, DefaultConstructorMarker marker) {
		this((defaultsMask & 1) != 0 ? 20 : maxAgeSeconds);
	}

	public static final Companion Companion = new Companion(null);

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		if (chain != null) {
			Request request = chain.request();
			if (request == null) {
				throw new IOException();
			}
			Response originalResponse = chain.proceed(request);
			if (originalResponse != null) {
				// Checks the request stored on the response, not the one read above; the match is
				// exact, so 'TRUE' or any other value leaves the response unchanged.
				if (Intrinsics.areEqual((Object) originalResponse.request().headers().get("clientCache"), (Object) "true")) {
					Response.Builder builder = originalResponse.newBuilder();
					builder.removeHeader("Pragma");
					builder.removeHeader("X-Cache-Miss");
					// Example: with the default of 20 this header becomes 'public, max-age=20'.
					builder.header("Cache-Control", "public, max-age=" + maxAgeSeconds);
					originalResponse = builder.build();
				}
				return originalResponse;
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
