/*
 * Server API error keeping the response code and error body; its message comes from that body.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class PrvDurationOverLimitException extends ServerApiErrorException {
	public PrvDurationOverLimitException(int responseCode, ServerErrorResponse response) {
		super(responseCode, response);
	}
}
