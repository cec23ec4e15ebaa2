/*
 * Server API error for a not-found response, keeping the response code and error body.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class NotFoundException extends ServerApiErrorException {
	public NotFoundException(int responseCode, ServerErrorResponse response) {
		super(responseCode, response);
	}
}
