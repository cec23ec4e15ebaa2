/*
 * Singleton headers interceptor that supplies one fixed header declaring a URL-encoded form body
 * in UTF-8.
 */
package cz.o2.o2tw.core.rest.headers2;

import cz.o2.o2tw.core.rest.base.HeadersInterceptor;

import java.util.HashMap;
import java.util.Map;

public final class FormHeaders extends HeadersInterceptor {

	public static final FormHeaders INSTANCE = new FormHeaders();

	private FormHeaders() {

	}

	private static final HashMap<String, String> headers;

	static {
		headers = new HashMap<>();
		headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
	}

	/**
	 * Returns the shared static map itself, so every caller receives the same instance.
	 */
	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
}
