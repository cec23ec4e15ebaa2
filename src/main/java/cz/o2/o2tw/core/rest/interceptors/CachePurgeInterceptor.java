package cz.o2.o2tw.core.rest.interceptors;

import e.e.b.g_2;
import e.e.b.l;

import f.D;
import f.E;
import f.M;
import f.Q;
import f.h_2;

import java.io.IOException;

public final class CachePurgeInterceptor implements E {
	public static final Companion Companion = new Companion(null);

	@Override
	public Q a(E.a_2 chain) throws IOException {
		M originalRequest = chain != null ? chain.b() : null;
		if (originalRequest != null) {
			D headers = originalRequest.g();
			// The purge marker is stripped only when the "clientCache" header is also "true";
			// otherwise the request goes on unchanged.
			if (l.a((Object) (headers != null ? headers.e("clientCache") : null), (Object) "true")) {
				if (l.a((Object) originalRequest.a("X-Purge-Cache"), (Object) "true")) {
					// Rebuild the request without the purge marker header.
					M.a_2 newRequest = originalRequest.f();
					newRequest.a(h_2.a);
					newRequest.a("X-Purge-Cache");
					originalRequest = newRequest.a();
				}
			}
		}
		// A missing chain, request or response ends in an IOException rather than a null return.
		if (chain != null) {
			M safeRequest = originalRequest;
			if (safeRequest == null) {
				throw new IOException();
			}
			Q response = chain.a(safeRequest);
			if (response != null) {
				return response;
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
