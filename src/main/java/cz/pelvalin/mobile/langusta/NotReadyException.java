/*
 * Signals a lookup made before any translations were set.
 */
package cz.pelvalin.mobile.langusta;

public final class NotReadyException extends IllegalStateException {

    NotReadyException() {
        super("Langusta is not ready");
    }
}
