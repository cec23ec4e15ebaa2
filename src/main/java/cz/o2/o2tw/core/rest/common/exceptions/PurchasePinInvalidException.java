/*
 * Server API error keeping the response code and error body, with its message taken from that
 * body.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class PurchasePinInvalidException extends ServerApiErrorException {
	public PurchasePinInvalidException(int responseCode, ServerErrorResponse response) {
		super(responseCode, response);
	}
}
