/*
 * Checked exception, outside the ApiException hierarchy, that carries a VersionCheck result for
 * callers to read through getVersionCheck.
 */
package cz.o2.o2tw.core.rest.common.exceptions;

import cz.o2.o2tw.core.models.unity.VersionCheck;

public final class VersionCheckException extends Exception {
	private final VersionCheck versionCheck;

	public VersionCheckException(VersionCheck versionCheck) {
		super();
		this.versionCheck = versionCheck;
	}

	public final VersionCheck getVersionCheck() {
		return versionCheck;
	}
}
