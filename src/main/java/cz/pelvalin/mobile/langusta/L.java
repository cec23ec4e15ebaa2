package cz.pelvalin.mobile.langusta;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;

import java.util.Locale;
import java.util.Map;

/**
 * Static entry point. Every call goes to one lazily created Langusta instance.
 */
public final class L {

    public static final int VALUE_EXCEPTION_NONE = 0x0;

    /**
     * This flag raises an {@link NotReadyException} if an attempt to access
     * translation is made before the library is ready. It can be combined with
     * {@link #VALUE_EXCEPTION_IF_MISSING} using bitwise or, for example
     * `L.VALUE_EXCEPTION_IF_NOT_READY | L.VALUE_EXCEPTION_IF_MISSING`.
     */
    public static final int VALUE_EXCEPTION_IF_NOT_READY = 0x1;

    /**
     * This flag raises an {@link KeyNotFoundException} if translation is
     * missing for requested key. It can be combined with
     * {@link #VALUE_EXCEPTION_IF_NOT_READY} using bitwise or, for example
     * `L.VALUE_EXCEPTION_IF_NOT_READY | L.VALUE_EXCEPTION_IF_MISSING`.
     */
    public static final int VALUE_EXCEPTION_IF_MISSING = 0x2;

    private static Langusta sInstance;

    private L() { /*no instance creation*/ }

    /**
     * Registers listener. If the library is already ready, the listener is notified immediately.
     *
     * @param listener Listener implementation
     */
    public static void addListener(@NonNull Listener listener) {
        getInstance().addListenerImpl(listener);
    }

    /**
     * Removes all registered listeners. Listeners are internally stored as WeakReference objects.
     */
    public static void cleanListeners() {
        getInstance().clearListenersImpl();
    }

    @Nullable
    public static String getArrayValue(@NonNull String key,
                                       @NonNull String userData) {
        // Before init or setLanguage there is no manager, so these getters throw NotReadyException
        // whatever the value policy.
        return getInstance().getManager().getArrayValue(key, userData);
    }

    @Nullable
    public static String getArrayValue(@NonNull String key,
                                       @NonNull String userData,
                                       @Nullable Object... formatArgs) {
        return getInstance().getManager().getArrayValue(key, userData, formatArgs);
    }

    /**
     * @param locale Overrides current locale. If {@code null} current locale will be used.
     */
    @Nullable
    public static String getArrayValue(@Nullable Locale locale,
                                       @NonNull String key,
                                       @NonNull String userData,
                                       @Nullable Object... formatArgs) {
        return getInstance().getManager().getArrayValue(locale, key, userData, formatArgs);
    }

    /**
     * Created lazily on first use. The instance lives until reset().
     */
    protected static Langusta getInstance() {
        if (sInstance == null) {
            sInstance = new Langusta();
        }
        return sInstance;
    }

    @Nullable
    public static Map<String, String> getMap(@NonNull String userData) {
        return getInstance().getManager().getMap(userData);
    }

    @Nullable
    public static String getString(@NonNull String userData) {
        return getInstance().getManager().getString(userData);
    }

    @Nullable
    public static String getString(@NonNull String userData,
                                   @Nullable Object... formatArgs) {
        return getInstance().getManager().getString(userData, formatArgs);
    }

    @Nullable
    public static String getString(@Nullable Locale locale,
                                   @NonNull String userData,
                                   @Nullable Object... formatArgs) {
        return getInstance().getManager().getString(locale, userData, formatArgs);
    }

    @UiThread
    public static void init(@NonNull Context context) {
        // Uses the manifest language. A second init throws IllegalStateException because the
        // configuration is already set.
        getInstance().initialize(context, null);
    }

    @UiThread
    public static boolean isReady() {
        // Before initialization this throws NotReadyException rather than returning false.
        return getInstance().getManager().isReady();
    }

    public static boolean removeListener(@NonNull Listener listener) {
        return getInstance().removeListenerImpl(listener);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    /* package */
    static void reset() throws InterruptedException {
        // Only the Langusta instance is dropped here; the cached Config stays until
        // Config.cleanConfig().
        if (sInstance != null) {
            sInstance.reset();
        }
        sInstance = null;
    }

    /**
     * Switches language, initialize the library or update current language.
     *
     * @see {@link Config#getRequestLanguage()}
     * @see {@link Config#mLanguage} variable which is set or may be changed after this action.
     * @param context Current context
     * @param language Language identifier (en_US, en_GB, fr_CA, ...)
     */
    @UiThread
    public static void setLanguage(@NonNull Context context, @NonNull String language) {
        getInstance().setLanguageOrInit(context, language);
    }

    public static void setLanguage(@NonNull Context context,
                                   @NonNull String language,
                                   @NonNull Listener listener) {

        // The language is set before the listener is added. If translations are already loaded,
        // addListener calls the listener immediately with init=false.
        setLanguage(context, language);
        addListener(listener);
    }

    @UiThread
    public static boolean update(boolean force) {
        // Returns false while no repository exists, that is, before any non-empty language has
        // been set.
        return getInstance().updateImpl(force);
    }
}
