/*
 * API exception for bad parameters, optionally wrapping the throwable that caused it.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class BadParametersException extends ApiException {
	public BadParametersException() {
	}

	public BadParametersException(Throwable throwable) {
		super(throwable);
	}
}
