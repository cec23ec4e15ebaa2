/*
 * Checked exception whose four constructors pass straight to Exception's: none, message, message
 * with cause, or cause alone.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

/**
 * Base of the REST layer's checked exceptions.
 */
public class ApiException extends Exception {
	public ApiException() {
	}

	public ApiException(String detailMessage) {
		super(detailMessage);
	}

	public ApiException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ApiException(Throwable throwable) {
		super(throwable);
	}
}
