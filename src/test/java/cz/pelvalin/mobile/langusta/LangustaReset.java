package cz.pelvalin.mobile.langusta;

/**
 * Lets tests outside this package leave the localization as they found it.
 */
public final class LangustaReset {
    private LangustaReset() {
    }

    public static void reset() throws InterruptedException {
        L.reset();
        Config.cleanConfig();
    }
}
