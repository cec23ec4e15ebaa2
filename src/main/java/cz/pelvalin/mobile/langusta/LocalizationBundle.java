/*
 * Holds a translations version and a nested map of language to platform to key to value, which is
 * filled through the Builder. convertToLanguageMaps flattens that nesting for one platform into
 * language to key to value, with entries under the universal "_" platform merged in and
 * platform-specific entries winning. retain prunes the nested maps in place to one language and/or
 * to the universal plus one platform. The Builder's setLocalizations and addLocalizations keep the
 * caller's map reference, and build passes that same reference on, so later builder calls or
 * retain modify it.
 */
package cz.pelvalin.mobile.langusta;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LocalizationBundle {

    /**
     * If platform attribute is set to "_" then platform does not matter and every
     * platform accepts such a string.
     */
    public static final String UNIVERSAL_PLATFORM = "_";

    /**
     * Version of translations.
     */
    private String version;

    /**
     * Language to platform identification to the mapping source
     */
    private Map<String, Map<String, Map<String, String>>> localizations;

    /**
     * Both arguments are stored as given without copying, so the bundle shares the map with
     * whoever built it.
     */
    public LocalizationBundle(@Nullable String version, @Nullable Map<String, Map<String, Map<String, String>>> localizations) {
        this.version = version;
        this.localizations = localizations;
    }

    /**
     *
     * Converts mapping object to map object per language. Method joins
     * universal ({@link #UNIVERSAL_PLATFORM}) and platform specific records together,
     * platform specific records overriding universal ones.
     *
     * @param platform platform id
     * @param language language id
     * @return unified map for language
     */
    @Nullable
    private Map<String, String> convertToTranslationMap(@NonNull String platform, @NonNull String language) {
        // Only called from convertToLanguageMaps after its null check, so localizations is
        // non-null here.
        Map<String, Map<String, String>> mappings = localizations.get(language);
        if (mappings == null) {
            return null;
        }
        Map<String, String> universal = mappings.get(UNIVERSAL_PLATFORM);
        Map<String, String> platformSpecific = mappings.get(platform);

        // The sum only pre-sizes the result and overcounts shared keys: universal {a, b} plus
        // platform {b} gives 3, while the merged map holds 2 entries.
        int size = (universal != null ? universal.size() : 0)
                + (platformSpecific != null ? platformSpecific.size() : 0);

        // Zero means both platform maps are missing or empty, so the language yields no map.
        if (size <= 0) {
            return null;
        }

        HashMap<String, String> ret = new HashMap<>(size);

        // Universal entries go in first so that platform entries overwrite them: universal a=X and
        // platform a=Y end as a=Y.
        if (universal != null) {
            ret.putAll(universal);
        }
        if (platformSpecific != null) {
            ret.putAll(platformSpecific);
        }

        return ret;
    }

    /**
     * This method prepares map object containing maps of localized translations.
     *
     * <p>
     *  If {@link #localizations} object null or empty, it eventually returns null. If
     *  returned object would be without any key => languages conversion, also null is returned.
     * </p>
     *
     * @param platform platform id
     * @return Map&lt;language, Map&lt;String, String&gt;&gt; or null.
     */
    @Nullable
    /* package */ Map<String, Map<String, String>> convertToLanguageMaps(@NonNull String platform) {
        if (localizations == null || localizations.isEmpty()) {
            return null;
        }

        // Sized for the worst case, in which every language produces a map.
        HashMap<String, Map<String, String>> translations = new HashMap<>(localizations.size());
        Map<String, String> map;

        // Languages with no universal or matching platform entries give null and are left out of
        // the result.
        for (String language : localizations.keySet()) {
            map = convertToTranslationMap(platform, language);
            if (map != null && !map.isEmpty()) {
                translations.put(language, map);
            }
        }

        // An empty result is reported as null, the same as missing input.
        return translations.isEmpty() ? null : translations;
    }


    @Nullable
    public Map<String, Map<String, Map<String, String>>> getLocalizations() {
        return localizations;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    /**
     * Mutates localizations in place, since retainAll on a key set removes the entries from the
     * backing map; a null argument leaves that level untouched. For example, retain("en",
     * "android") keeps only "en" and, within it, only "_" and "android".
     */
    void retain(@Nullable String language, @Nullable String platform) {
        if (language != null) {
            this.localizations.keySet().retainAll(Collections.singleton(language));
        }

        if (platform != null) {
            List<String> platforms = Arrays.asList(UNIVERSAL_PLATFORM, platform);


            Iterator<Map.Entry<String, Map<String, Map<String, String>>>> iter = this.localizations.entrySet().iterator();
            Map.Entry<String, Map<String, Map<String, String>>> entry;

            while (iter.hasNext()) {
                entry = iter.next();
                // A language mapped to null has no platform map to prune and is skipped.
                if (entry.getValue() != null) {
                    entry.getValue().keySet().retainAll(platforms);
                }
            }
        }
    }

    public static final class Builder {

        // Mapping:              language  +  platform  => key    + value
        private Map<String, Map<String, Map<String, String>>> mLocalizations;

        private String mVersion;

        public Builder() {
            // Default constructor
        }

        /**
         * Returns the platform map for a language, creating the root map and the language entry as
         * needed, so callers can write into it directly.
         */
        private Map<String, Map<String, String>> getOrCreate(@NonNull String language) {
            if (mLocalizations == null) {
                mLocalizations = new HashMap<>();
                Map<String, Map<String, String>> keyValue = new HashMap<>();
                mLocalizations.put(language, keyValue);
                return keyValue;
            }

            String libLanguage = language;

            Map<String, Map<String, String>> byPlatform = mLocalizations.get(libLanguage);
            if (byPlatform == null) {
                byPlatform = new HashMap<>();
                mLocalizations.put(libLanguage, byPlatform);
            }
            return byPlatform;
        }

        /**
         * Returns the key map for a language and platform, creating each missing level; entries
         * put into it go straight into mLocalizations.
         */
        private Map<String, String> getOrCreate(@NonNull String language, @NonNull String platform) {
            Map<String, Map<String, String>> byPlatform = getOrCreate(language);
            Map<String, String> keyValue = byPlatform.get(platform);

            if (keyValue == null) {
                keyValue = new HashMap<>();
                byPlatform.put(platform, keyValue);
            }

            return keyValue;
        }

        /**
         * Merges each platform's entries into any existing ones, so an existing key gets the new
         * value.
         */
        public Builder addLocalization(@NonNull String language,
                                       @NonNull Map<String, Map<String, String>> byPlatform) {

            for (String platform : byPlatform.keySet()) {
                getOrCreate(language, platform).putAll(byPlatform.get(platform));
            }

            return this;
        }

        /**
         * With no map yet, the given map itself is adopted rather than copied, so later builder
         * calls write into the caller's map.
         */
        public Builder addLocalizations(@NonNull Map<String, Map<String, Map<String, String>>> localizations) {
            if (mLocalizations == null) {
                mLocalizations = localizations;
                return this;
            }

            // Otherwise each language is merged through addLocalization.
            for (String language : localizations.keySet()) {
                addLocalization(language, localizations.get(language));
            }

            return this;
        }

        public Builder addTranslations(@NonNull String language, @NonNull String platform,
                                       @NonNull Map<String, String> translations) {

            getOrCreate(language, platform).putAll(translations);
            return this;
        }

        public Builder addUniversalTranslations(@NonNull String language,
                                                @NonNull Map<String, String> translations) {

            getOrCreate(language, UNIVERSAL_PLATFORM).putAll(translations);
            return this;
        }

        /**
         * The bundle receives the builder's map reference, so builder calls made after build also
         * change this bundle's data.
         */
        public LocalizationBundle build() {
            return new LocalizationBundle(mVersion, mLocalizations);
        }

        /**
         * Replaces the whole language entry instead of merging; a null value makes
         * convertToTranslationMap skip this language.
         */
        public Builder setLocalization(@NonNull String language,
                                       @Nullable Map<String, Map<String, String>> byPlatform) {
            if (mLocalizations == null) {
                mLocalizations = new HashMap<>();
            }
            mLocalizations.put(language, byPlatform);


            return this;
        }

        /**
         * Replaces the whole map; after null, the next getOrCreate starts a new one.
         */
        public Builder setLocalizations(@Nullable Map<String, Map<String, Map<String, String>>> localizations) {
            mLocalizations = localizations;
            return this;
        }

        public Builder setTranslation(@NonNull String language, @NonNull String platform,
                                      @NonNull String key, @Nullable String value) {

            getOrCreate(language, platform).put(key, value);
            return this;
        }

        /**
         * Replaces the platform's map instead of merging; a null map counts as absent when
         * converting.
         */
        public Builder setTranslations(@NonNull String language, @NonNull String platform,
                                       @Nullable Map<String, String> translations) {

            getOrCreate(language).put(platform, translations);
            return this;
        }

        public Builder setUniversalTranslation(@NonNull String language, @NonNull String key, @Nullable String value) {
            getOrCreate(language, UNIVERSAL_PLATFORM).put(key, value);
            return this;
        }

        /**
         * Replaces the universal map for the language; a null map adds nothing to the converted
         * result.
         */
        public Builder setUniversalTranslations(@NonNull String language,
                                                @Nullable Map<String, String> translations) {
            getOrCreate(language).put(UNIVERSAL_PLATFORM, translations);
            return this;
        }

        public Builder setVersion(@Nullable String version) {
            mVersion = version;
            return this;
        }
    }
}
