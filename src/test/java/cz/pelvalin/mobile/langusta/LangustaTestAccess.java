package cz.pelvalin.mobile.langusta;

/**
 * Lets tests in other packages drop the process-wide localization state between tests.
 */
public final class LangustaTestAccess {
    private LangustaTestAccess() {
    }

    public static void reset() throws InterruptedException {
        L.reset();
        Config.cleanConfig();
    }
}
