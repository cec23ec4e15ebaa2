package cz.pelvalin.mobile.langusta;

import android.support.annotation.Nullable;

/**
 * Implementation of this interface can provide Langusta with {@link cz.pelvalin.mobile.langusta.LocalizationBundle}.
 */
public interface LocalizationBundleProvider {

    /**
     * Returns the actual localization bundle.
     * <p>
     * This is a synchronous method and returned data will be written to a local storage. This method should therefore
     * make the data available for Langusta within a reasonable time frame.
     *
     * @param version  currently installed version of translations.
     * @param language requested language, can be null, but for any combination of non-null language and platform,
     *                 the provider must produce correct data.
     * @param platform requested platform, can be null, but for any combination of non-null language and platform,
     *                 the provider must produce correct data.
     */
    @Nullable
    LocalizationBundle getLocalizationBundle(@Nullable String version, @Nullable String language, @Nullable String platform);
}
