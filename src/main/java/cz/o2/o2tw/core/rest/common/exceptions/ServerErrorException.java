/*
 * Base API exception that records an HTTP response code and an optional ServerErrorResponse. The
 * two-argument constructor builds the detail message from both. The companion's helper falls back
 * to 'none' when the body or its message is missing.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public class ServerErrorException extends ApiException {
	public static final Companion Companion = new Companion();
	/**
	 * -1 stands for no known response code; both constructors without a code leave it at -1.
	 */
	private int responseCode;
	private ServerErrorResponse response;

	public ServerErrorException() {
		this.responseCode = -1;
	}

	public ServerErrorException(int responseCode, ServerErrorResponse response) {
		// Example: code 403 with no body gives 'response code: 403, error:none'.
		super("response code: " + responseCode + ", error:" + Companion.messageOf(response));
		this.responseCode = -1;
		this.responseCode = responseCode;
		this.response = response;
	}

	public ServerErrorException(String detailMessage) {
		super(detailMessage);
		this.responseCode = -1;
	}

	public static final class Companion {
		private Companion() {
		}

		private String messageOf(ServerErrorResponse response) {
			String it = response != null ? response.getErrorMessage() : null;
			return it != null ? it : "none";
		}
	}
}
