package cz.pelvalin.mobile.langusta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.VisibleForTesting;

/**
 * Settings read from the application's manifest meta-data. One instance per process, cached in
 * sConfig until cleanConfig().
 */
final class Config {

    /**
     * Defines platform identifier.
     */
    private static final String KEY_PLATFORM = "cz.pelvalin.mobile.langusta.platform";

    /**
     * Defines LocalizationBundleProvider implementation class (full package name).
     */
    private static final String KEY_PROVIDER = "cz.pelvalin.mobile.langusta.provider";

    /**
     * Defines value retrieval policy as a combination of the {@link L} flags
     * {@link L#VALUE_EXCEPTION_IF_NOT_READY} and {@link L#VALUE_EXCEPTION_IF_MISSING}.
     * Valid values are 0, 1, 2 and 3.
     */
    private static final String KEY_VALUE_POLICY = "cz.pelvalin.mobile.langusta.valuePolicy";

    /**
     * Defines whether translations are requested for all languages (true, default)
     * or only for the current language (false).
     *
     * @see {@link #KEY_LANGUAGE}
     * @see {@link Config#getRequestLanguage()}
     */
    private static final String KEY_MULTI_LANGUAGE = "cz.pelvalin.mobile.langusta.multiLanguage";

    /**
     * Raw resource identifier of the bundled localization data.
     */
    private static final String KEY_RAW_JSON = "cz.pelvalin.mobile.langusta.rawJson";

    /**
     * Defines whether translations are updated on initialization. Default is true.
     */
    private static final String KEY_UPDATE_ONININT = "cz.pelvalin.mobile.langusta.updateOnInit";

    /**
     * Defines period of automatic updates. Default is 0 (no periodic update).
     */
    private static final String KEY_UPDATE_PERIOD = "cz.pelvalin.mobile.langusta.updatePeriod";

    /**
     * Defines initial language identifier, for example en_US or cs_CZ.
     */
    private static final String KEY_LANGUAGE = "cz.pelvalin.mobile.langusta.language";

    /**
     * Defines storage identifier code.
     */
    private static final String KEY_STORAGE_CODE = "cz.pelvalin.mobile.langusta.storageCode";

    /**
     * Config is singleton.
     */
    private static Config sConfig;

    /**
     * Cleans static config instance, so the next {@link #getConfig(Context)} reads the manifest again.
     * Meant for unit testing only.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static void cleanConfig() {
        sConfig = null;
    }

    /**
     *
     * Returns true if processed value indicates the {@link L#VALUE_EXCEPTION_IF_MISSING}.
     * Otherwise return false.
     *
     */
    static boolean exceptionIfMissing(int value) {
        // Bit test on the policy value, e.g. 2 and 3 give true, while 0 and 1 give false.
        return (value & L.VALUE_EXCEPTION_IF_MISSING) == L.VALUE_EXCEPTION_IF_MISSING;
    }

    /**
     * Returns true if processed value indicates the {@link L#VALUE_EXCEPTION_IF_NOT_READY}.
     * Otherwise return false.
     *
     */
    static boolean exceptionIfNonReady(int value) {
        // Bit test on the policy value, e.g. 1 and 3 give true, while 0 and 2 give false.
        return (value & L.VALUE_EXCEPTION_IF_NOT_READY) == L.VALUE_EXCEPTION_IF_NOT_READY;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls return the
     * cached instance whatever context they pass.
     */
    @NonNull
    synchronized static Config getConfig(@NonNull Context context) {
        if (sConfig != null) {
            return sConfig;
        }
        sConfig = initConfig(context.getApplicationContext());

        return sConfig;
    }

    @Nullable
    private static Bundle getMetadata(@NonNull Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // metaData is null when the manifest declares no meta-data at all; initConfig turns
            // that into an IllegalStateException.
            return appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // legit exception - can't miss package name, but in case...
            return null;
        }
    }

    @NonNull
    private static Config initConfig(@NonNull Context context) {
        // Every manifest problem below is raised as IllegalStateException on the first getConfig
        // call, and sConfig stays null so the next call reads the manifest again.
        Bundle bundle = getMetadata(context.getApplicationContext());
        if (bundle == null) {
            throw new IllegalStateException("Langusta is not defined in manifest file!");
        }
        String platform = bundle.getString(KEY_PLATFORM);
        if (platform == null) {
            throw new IllegalStateException(KEY_PLATFORM + " have to be defined in your manifest file!");
        }
        String provider = bundle.getString(KEY_PROVIDER);
        if (provider == null) {
            throw new IllegalStateException(KEY_PROVIDER + " have to be defined in your manifest file!");
        }

        LocalizationBundleProvider clientProvider;
        try {
            // The provider class must implement LocalizationBundleProvider and must be
            // instantiable through Class.newInstance(), which needs an accessible no-argument
            // constructor.
            Class<LocalizationBundleProvider> superClass = LocalizationBundleProvider.class;
            Class<?> subClass = Class.forName(provider);

            if (!superClass.isAssignableFrom(subClass)) {
                throw new IllegalStateException(subClass
                        + " does not implement " + LocalizationBundle.class.getName());
            }
            clientProvider = (LocalizationBundleProvider) subClass.newInstance();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        }

        // A missing key means no exceptions (0). Only 0, 1, 2 and 3 pass the check below, so a
        // value such as 4 fails.
        int valuePolicy = bundle.getInt(KEY_VALUE_POLICY, L.VALUE_EXCEPTION_NONE);
        if (valuePolicy != L.VALUE_EXCEPTION_NONE
                && valuePolicy != L.VALUE_EXCEPTION_IF_MISSING
                && valuePolicy != L.VALUE_EXCEPTION_IF_NOT_READY
                && valuePolicy != (L.VALUE_EXCEPTION_IF_MISSING | L.VALUE_EXCEPTION_IF_NOT_READY)) {
            throw new IllegalStateException(KEY_VALUE_POLICY + " has invalid value!");
        }

        // Defaults to true, so getRequestLanguage() returns null unless the manifest sets this to
        // false.
        boolean multiLanguage = bundle.getBoolean(KEY_MULTI_LANGUAGE, true);
        int rawJson = bundle.getInt(KEY_RAW_JSON, 0);
        boolean update = bundle.getBoolean(KEY_UPDATE_ONININT, true);
        // The period is read as a number, or as a string parsed as a long. A value stored in the
        // bundle as another type falls back to "0", and non-numeric text throws NumberFormatException.
        Object periodValue = bundle.get(KEY_UPDATE_PERIOD);
        long period = periodValue instanceof Number ? ((Number) periodValue).longValue()
                : Long.parseLong(bundle.getString(KEY_UPDATE_PERIOD, "0"));
        // A null language leaves initialization without a language, and no repository is created
        // until setLanguage is called.
        String language = bundle.getString(KEY_LANGUAGE, null);
        int storageCode = bundle.getInt(KEY_STORAGE_CODE); // no explicit default, 0 when missing

        return new Config(platform, clientProvider, multiLanguage, language, valuePolicy, rawJson, update, period, storageCode);
    }

    /**
     * Language identifier, for example en_US or cs_CZ.
     *
     * {@code null} means the language is not set yet.
     *
     * @see {@link #KEY_MULTI_LANGUAGE}
     * @see {@link #KEY_LANGUAGE}
     */
    @Nullable
    private String mLanguage;

    /**
     * Platform for which the localization bundle is requested.
     */
    private final String mPlatform;

    /**
     * Localization bundle provider implementation. Langusta has no default implementations so it has to
     * be provided by the user. Provider is responsible for retrieving data from server
     * and more.
     *
     * @see {@link LocalizationBundleProvider} for more details
     */
    private LocalizationBundleProvider mNetProvider;

    /**
     * Storage identification code.
     */
    private int mStorageCode;

    /**
     * Value policy defines value retrieval behaviour and is defined by the {@link L}
     * constants.
     *
     * @see {@link #KEY_VALUE_POLICY}
     */
    private final int mValuePolicy;

    /**
     * @see {@link #KEY_RAW_JSON}
     */
    private final int mRawFileBundle;

    /**
     * @see {@link #KEY_UPDATE_ONININT}
     */
    private final boolean mUpdateOnInit;

    /**
     * Default is 0 (no periodic update).
     *
     * @see {@link #KEY_UPDATE_PERIOD}
     */
    private final long mUpdatePeriod;

    /**
     * @see {@link #KEY_MULTI_LANGUAGE}
     */
    private final boolean mMultiLanguage;

    /**
     * Used directly by tests. It skips all the manifest validation done in initConfig.
     */
    @VisibleForTesting
    Config(@NonNull String platform, @NonNull LocalizationBundleProvider provider, boolean multi,
          @Nullable String language, int valuePolicy, int rawFileBundle, boolean updateOnInit, long updatePeriod,
          int storageCode) {

        mPlatform = platform;
        mNetProvider = provider;
        mValuePolicy = valuePolicy;
        mRawFileBundle = rawFileBundle;
        mUpdateOnInit = updateOnInit;
        mUpdatePeriod = updatePeriod;

        mMultiLanguage = multi;
        mLanguage = language;
        mStorageCode = storageCode;
    }

    /**
     * Returns {@link #mLanguage} property.
     *
     * <p>
     *  Could return {@code null} if {@link #mLanguage} is not set.
     * </p>
     *
     * @return Currently registered language identifier or {@code null},
     * @see {@link #mLanguage} for more details
     */
    @Nullable
    String getLanguage() {
        return mLanguage;
    }

    /**
     * Returns {@link #mPlatform} property.
     *
     * @return Currently registered platform identifier
     * @see {@link #mPlatform} for more details
     */
    String getPlatform() {
        return mPlatform;
    }

    @NonNull
    LocalizationBundleProvider getProvider() {
        return mNetProvider;
    }

    /**
     * Returns raw resource identifier of the bundled localization data.
     *
     * @see {@link #KEY_RAW_JSON}
     */
    @RawRes
    int getRawFileBundle() {
        return mRawFileBundle;
    }

    /**
     * Returns language identifier used for server call. This method returns {@code null} if
     * {@link #mMultiLanguage}, meaning the server should deliver translations for all
     * languages. Returns registered language identifier otherwise.
     *
     * @return language identifier used for server call or {@code null}
     * @see {@link #mLanguage}, {@link #KEY_LANGUAGE} for more details
     */
    @Nullable
    String getRequestLanguage() {
        // Null in multi-language mode so that the server is asked for every language, e.g.
        // multi=false with language cs_CZ gives cs_CZ.
        return mMultiLanguage ? null : mLanguage;
    }

    int getStorageCode() {
        return mStorageCode;
    }

    long getUpdatePeriod() {
        return mUpdatePeriod;
    }

    int getValuePolicy() {
        return mValuePolicy;
    }

    /**
     * Returns true if {@link #mLanguage} is {@code null}. If {@link #mLanguage} is set,
     * returns true only for language equals to {@link #mLanguage}.
     *
     * @param language Language string identifier
     * @return True, if {@link #mLanguage} is {@code null} or language is equal to {@link #mLanguage} otherwise false
     * @see {@link #mLanguage} for more information details
     */
    boolean isCurrentLanguage(@NonNull String language) {
        // While no language is set, every language counts as current.
        return mLanguage == null || mLanguage.equals(language);
    }

    boolean isPeriodicUpdate() {
        // Zero or negative periods both mean no periodic update.
        return mUpdatePeriod > 0;
    }

    boolean isUpdateOnInit() {
        return mUpdateOnInit;
    }

    /**
     * Changes the language on the shared Config instance, so every reader of getConfig sees the
     * new value.
     */
    void setLanguage(@NonNull String language) {
        mLanguage = language;
    }
}
