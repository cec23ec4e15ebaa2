/*
 * Server error whose getMessage returns a separately held error message instead of the detail text
 * that ServerErrorException builds.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public class ServerApiErrorException extends ServerErrorException {
	private String errorMessage;

	public ServerApiErrorException(int responseCode, ServerErrorResponse response) {
		super(responseCode, response);
		// With a null response the message stays null, so getMessage returns null even though the
		// detail text says 'none'.
		setErrorMessage(response != null ? response.getErrorMessage() : null);
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public ServerApiErrorException(String detailMessage) {
		super(detailMessage);
		setErrorMessage(detailMessage);
	}

	/**
	 * Overrides the Throwable message, so callers see the body's error message rather than the
	 * 'response code: …' text from the superclass.
	 */
	@Override
	public String getMessage() {
		return errorMessage;
	}
}
