package cz.pelvalin.mobile.langusta;

/**
 * Test helper: Langusta is one per process and takes one configuration; tests that start it for
 * their own Application give it up again afterwards, so the next test's Application can start it.
 */
public final class LangustaReset {
    private LangustaReset() {
    }

    public static void reset() throws InterruptedException {
        L.reset();
    }
}
