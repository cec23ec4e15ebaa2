/*
 * API exception for a failed connection that can carry an offline flag, set only through the
 * boolean constructor.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

public final class ConnectionFailedException extends ApiException {
	private boolean offline;
	public ConnectionFailedException() {
	}

	public ConnectionFailedException(boolean offline) {
		this.offline = offline;
	}
}
