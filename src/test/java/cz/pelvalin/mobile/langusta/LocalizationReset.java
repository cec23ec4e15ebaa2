package cz.pelvalin.mobile.langusta;

/** For tests outside this package: undoes L.init, whose state outlives one test's Application. */
public final class LocalizationReset {

    private LocalizationReset() {
    }

    public static void reset() throws Exception {
        L.reset();
        Config.cleanConfig();
    }
}
