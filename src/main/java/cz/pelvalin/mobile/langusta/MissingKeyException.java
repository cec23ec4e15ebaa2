/*
 * Signals a lookup with no value, naming that key in its message.
 */
package cz.pelvalin.mobile.langusta;

public final class MissingKeyException extends IllegalStateException {

    MissingKeyException(String key) {
        super("Missing value for key: " + key);
    }
}
