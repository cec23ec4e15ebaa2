/*
 * Serializable model of a login error body with a status code, an error text and a URL-encoded
 * result string. getResult URL-decodes that string as UTF-8. getResultObject then parses the
 * decoded text as JSON into a LoginResult holding a code and a message, using the shared Gson
 * instance.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

import android.support.annotation.Keep;

import cz.o2.o2tw.common.GsonProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Keep
public final class LoginErrorResponse implements Serializable {
	private String statusCode;

	private String error;

	private String result;

	public static final class LoginResult {
		private final String code;

		private final String message;

		/**
		 * Mask 3 sets bits 0 and 1, so both code and message end up null.
		 */
		public LoginResult() {
			this(null, null, 3, null);
		}

		public LoginResult(String code, String message) {
			this.code = code;
			this.message = message;
		}

		// Default-argument constructor: each set mask bit replaces the matching argument with null.
		public LoginResult(String code, String message, int defaultsMask, DefaultConstructorMarker marker) {
			this((defaultsMask & 1) != 0 ? null : code, (defaultsMask & 2) != 0 ? null : message);
		}
	}

	public final String getError() {
		return error;
	}

	public final String getResult() {
		String str = null;
		try {
			if (result != null) {
				// Decoding turns '+' into spaces and %XX escapes into UTF-8 characters; a null
				// result stays null, and the method returns null if UTF-8 decoding is rejected.
				str = URLDecoder.decode(result, "utf-8");
			}
		} catch (UnsupportedEncodingException ignored) {
		}
		return str;
	}

	/**
	 * Gson returns null when the decoded result is null, so a missing result gives a null
	 * LoginResult rather than an exception.
	 */
	public final LoginResult getResultObject() {
		return GsonProvider.instance.getGson().fromJson(getResult(), LoginResult.class);
	}

	public final String getStatusCode() {
		return statusCode;
	}
}
