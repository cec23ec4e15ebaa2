/*
 * Server API error that can be built with no data, from a ServerErrorResponse, or from a
 * LoginErrorResponse.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class NotLoggedInException extends ServerApiErrorException {
	private LoginErrorResponse loginErrorResponse;

	public NotLoggedInException() {
		super(-1, null);
	}

	public NotLoggedInException(int responseCode, ServerErrorResponse response) {
		super(responseCode, response);
	}

	/**
	 * The login body is kept here and null goes upward, so getMessage returns null for this form.
	 */
	public NotLoggedInException(int responseCode, LoginErrorResponse errorResponse) {
		super(responseCode, null);
		this.loginErrorResponse = errorResponse;
	}
}
