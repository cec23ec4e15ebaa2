package cz.pelvalin.mobile.langusta;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * It provides methods needed to read no-plural texts.
 */
@UiThread
final class LocalizationManager {

    /**
     * Null until setTranslations is called, and again after invalidate.
     */
    private Map<String, String> mTranslations;

    private boolean mReady = false;

    /**
     * Flags read through Config to choose between throwing and returning null; the no-argument
     * constructor passes 0.
     */
    private final int mValuePolicy;

    public LocalizationManager() {
        this(0);
    }

    public LocalizationManager(int valuePolicy) {
        mValuePolicy = valuePolicy;
    }

    private void assertNonNullKey(String key, String desc) {
        if (key == null) {
            throw new NullPointerException(desc + " is null");
        }
    }

    /**
     * Throws only when the policy asks for it. Otherwise lookups go on and return null while no
     * translations are set.
     */
    private void assertReady() {
        if (!mReady && Config.exceptionIfNonReady(mValuePolicy)) {
            throw new NotReadyException();
        }
    }

    /**
     * A null value is either thrown as MissingKeyException or returned as is, depending on the
     * policy.
     */
    private <T> T returnValueOrThrow(T value, String key) {
        if (value != null) {
            return value;
        } else if (Config.exceptionIfMissing(mValuePolicy)) {
            throw new MissingKeyException(key);
        }
        return value;
    }

    /**
     * Returns the String with given identifier from array with given name. Returns null if there is no value with given
     * identifier in such array.
     * <p>
     * Note that a localization manager can only be used after it has been set to listen to a translation map repository
     * and the repository has a valid map of translations set.
     */
    public @Nullable String getArrayValue(@NonNull String arrayName, @NonNull String key) {
        assertNonNullKey(arrayName, "array");
        assertNonNullKey(key, "key");
        assertReady();
        // Array items are stored flat: array "weekdays" with key "monday" is looked up as
        // "weekdays[monday]".
        String result = mTranslations == null ? null : mTranslations.get(arrayName + "[" + key + "]");
        return returnValueOrThrow(result, key);
    }

    /**
     * Returns the String with given identifier from array with given name, formatted with provided arguments using
     * the default locale.
     */
    public @Nullable String getArrayValue(@NonNull String arrayName, @NonNull String key, Object... args) {
        return getArrayValue(Locale.getDefault(), arrayName, key, args);
    }

    /**
     * Returns the String with given identifier from array with given name, formatted with provided arguments using
     * given locale.
     * <p>
     * <b>Note that when using {@link String#format(Locale, String, Object...)}
     * with a <code>null</code> locale all numeric arguments will be printed using locale-sensitive
     * digits, but the surrounding text will be printed using the default locale. Setting this parameter
     * to <code>null</code> is recommended only for specific purposes and may lead to
     * unexpected or unintelligible results.</b>
     * <p>
     * Returns a value which is the result of {@link String#format(Locale, String, Object...) } with <code>null</code>
     * if there is no value of given identifier in such array.
     */
    public @Nullable String getArrayValue(@Nullable Locale locale, @NonNull String arrayName, @NonNull String key, Object... args) {
        assertNonNullKey(arrayName, "array");
        assertNonNullKey(key, "key");
        assertReady();
        String format = mTranslations == null ? null : mTranslations.get(arrayName + "[" + key + "]");
        // The format string is only applied when a value exists, so a missing key never reaches
        // String.format.
        String result = format == null ? null : String.format(locale, format, args);
        return returnValueOrThrow(result, key);
    }

    /**
     * Use this to get values which were assigned in translation bundle by {key,value} maps as a single array item.
     * Map<String, String> values should contain {key,value} pairs.
     * In translation bundle they were set as for example weekdays array:
     *
     * <code>
     * "weekdays[monday]": "Monday",
     * "weekdays[tuesday]": "Tuesday",
     * "weekdays[wednesday]": "Wednesday"
     * </code>
     *
     * here you will get retrieve Map with all defined pairs of array "weekdays".
     *
     * <code>
     * Map<String, String> weekdays = getMap("weekdays")
     * if (weekdays != null) {
     *    assert weekdays.size() == 3
     *    ...
     * }
     * </code>
     */
    public @Nullable
    Map<String, String> getMap(@NonNull String mapName) {
        // Scans every stored key, so the cost grows with the whole translation map, not with the
        // size of the array.
        assertNonNullKey(mapName, "name");
        assertReady();
        Map<String, String> result = null;
        if (mTranslations != null) {
            String trimPrefix = mapName + "[";
            int prefixLen = trimPrefix.length();
            result = new HashMap<>();
            for (String key : mTranslations.keySet()) {
                if (key.startsWith(trimPrefix) && key.endsWith("]")) {
                    // "weekdays[monday]" has 16 chars and the prefix "weekdays[" has 9, so
                    // substring(9, 15) gives "monday". A key like "a[x][y]" yields "x][y".
                    String mapKey = key.substring(prefixLen, key.length() - 1);
                    result.put(mapKey, mTranslations.get(key));
                }
            }
            // An empty map is turned into null so that the missing-key policy applies to it.
            if (result.isEmpty()) {
                result = null;
            }
        }
        // Only the map name is reported, because no single key exists here.
        return returnValueOrThrow(result, mapName);
    }

    /**
     * Returns the String with given identifier from default array. Returns null if there is no such identifier in
     * default array.
     * <p>
     * The default array consists from all keys which were loaded from localization bundle but didn't have value with
     * brackets in them.
     * <p>
     * Note that a localization manager can only be used after it has been set to listen to a translation map repository
     * and the repository has a valid map of translations set.
     */
    public @Nullable String getString(@NonNull String key) {
        assertNonNullKey(key, "key");
        assertReady();
        String result = mTranslations == null ? null : mTranslations.get(key);
        return returnValueOrThrow(result, key);
    }

    /**
     * Returns the String with given identifier from default array, formatted with provided arguments using the
     * default locale.
     * <p>
     * The default array consists from all keys which were loaded from localization bundle but didn't have value with
     * brackets in them.
     */
    public @Nullable String getString(@NonNull String key, @Nullable Object... args) {
        return getString(Locale.getDefault(), key, args);
    }

    /**
     * Returns the String with given identifier from default array, formatted with provided arguments using
     * given locale.
     * <p>
     * The default array consists from all keys which were loaded from localization bundle but didn't have value with
     * brackets in them. Returns a value which is the result of {@link String#format(Locale, String, Object...)} with
     * null if there is no such identifier in default array.
     * <p>
     * <b>Note that when using {@link String#format(Locale, String, Object...)}
     * with a <code>null</code> locale all numeric arguments will be printed using locale-sensitive
     * digits, but the surrounding text will be printed using the default locale. Setting this parameter
     * to <code>null</code> is recommended only for specific purposes and may lead to
     * unexpected or unintelligible results.</b>
     */
    public @Nullable String getString(@Nullable Locale locale, @NonNull String key, Object... args) {
        assertNonNullKey(key, "key");
        assertReady();
        String format = mTranslations == null ? null : mTranslations.get(key);
        String result = format == null ? null : String.format(locale, format, args);
        return returnValueOrThrow(result, key);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    Map<String, String> getTranslations() {
        return mTranslations;
    }

    /**
     * Invalidate translations (translations are <code>null</code> after this).
     * <b>Call this method after every repository language change.</b>
     * <p>
     * Other calls on methods of this class will not be successful until {@link #setTranslations(Map)} is called.
     */
    @UiThread
    public void invalidate() {
        // Clearing the ready flag makes later lookups throw NotReadyException when the policy asks
        // for it.
        mTranslations = null;
        mReady = false;
    }

    /**
     * @return True if translations have been set, false otherwise.
     */
    @UiThread
    public boolean isReady() {
        return mReady;
    }

    @UiThread
    public void setTranslations(@Nullable Map<String, String> translations) {
        // A null map still counts as ready. Lookups then return null or throw MissingKeyException.
        mTranslations = translations;
        mReady = true;
    }
}
