/*
 * Server API error that passes no ServerErrorResponse upward and keeps a LoginErrorResponse
 * instead, so getMessage returns null.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class IncorrectCredentialsException extends ServerApiErrorException {
	private LoginErrorResponse loginErrorResponse;

	/**
	 * -1 marks that no response code is known.
	 */
	public IncorrectCredentialsException() {
		super(-1, null);
	}

	public IncorrectCredentialsException(int responseCode, LoginErrorResponse errorResponse) {
		super(responseCode, null);
		this.loginErrorResponse = errorResponse;
	}
}
