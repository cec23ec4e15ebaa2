/*
 * Server API error that keeps the response code and error body; getMessage yields that body's
 * error message.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class ForbiddenAccessException extends ServerApiErrorException {
	public ForbiddenAccessException(int responseCode, ServerErrorResponse errorResponse) {
		super(responseCode, errorResponse);
	}
}
