package cz.o2.o2tw.core.rest.interceptors;

import e.e.b.g_2;
import e.e.b.l;

import f.E;
import f.M;
import f.Q;

import java.io.IOException;

public final class CacheControlInterceptor implements E {
	private final int maxAgeSeconds;

	public CacheControlInterceptor(int maxAgeSeconds) {
		this.maxAgeSeconds = maxAgeSeconds;
	}

	// Default-argument constructor: bit 0 of the mask selects the default of 20 seconds.
	public CacheControlInterceptor(int maxAgeSeconds, int defaultsMask, g_2 marker) {
		this((defaultsMask & 1) != 0 ? 20 : maxAgeSeconds);
	}

	public static final Companion Companion = new Companion(null);

	@Override
	public Q a(E.a_2 chain) throws IOException {
		// A missing chain, request or response throws IOException.
		if (chain != null) {
			M request = chain.b();
			if (request == null) {
				throw new IOException();
			}
			Q originalResponse = chain.a(request);
			if (originalResponse != null) {
				// Only responses marked with a "clientCache" value of "true" are rewritten; all
				// others pass through as they are.
				if (l.a((Object) originalResponse.B().g().e("clientCache"), (Object) "true")) {
					Q.a_2 builder = originalResponse.x();
					builder.b("Pragma");
					builder.b("X-Cache-Miss");
					builder.b("Cache-Control", "public, max-age=" + maxAgeSeconds);
					originalResponse = builder.a();
				}
				return originalResponse;
			}
		}
		throw new IOException();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(g_2 marker) {
			this();
		}
	}
}
