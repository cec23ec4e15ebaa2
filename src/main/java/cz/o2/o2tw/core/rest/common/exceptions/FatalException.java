/*
 * API exception that carries no message, cause or extra state.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class FatalException extends ApiException {
	public FatalException() {
	}
}
