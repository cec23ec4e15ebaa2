/*
 * Server API error built from a plain message, which also becomes its getMessage result.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class CredentialsRequiredException extends ServerApiErrorException {
	public CredentialsRequiredException(String message) {
		super(message);
	}
}
