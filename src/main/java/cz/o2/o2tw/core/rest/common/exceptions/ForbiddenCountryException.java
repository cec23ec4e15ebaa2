/*
 * Server API error that keeps the response code and error body; getMessage yields that body's
 * error message.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class ForbiddenCountryException extends ServerApiErrorException {
	public ForbiddenCountryException(int responseCode, ServerErrorResponse errorResponse) {
		super(responseCode, errorResponse);
	}
}
