package cz.pelvalin.mobile.langusta;

/**
 * Lets tests outside this package drop the library's process-wide state after a test that ran
 * L.init, as LocalizationTest does.
 */
public final class LangustaRule {
    private LangustaRule() {
    }

    public static void reset() throws InterruptedException {
        L.reset();
        Config.cleanConfig();
    }
}
