/*
 * Supplies a localization bundle by downloading JSON from the translations URI stored in the app's
 * base-URI preferences and mapping it with Gson. The project, locale and version arguments are
 * only checked for null, and the request itself depends only on the stored URI. The call runs
 * synchronously through execute(), so it blocks the calling thread until the response arrives.
 */
package cz.o2.o2tw.core.providers;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import cz.pelvalin.mobile.langusta.LocalizationBundle;
import cz.pelvalin.mobile.langusta.LocalizationBundleProvider;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;

import retrofit2.Response;

@Keep
public final class LangustaRemoteDataProvider implements LocalizationBundleProvider {
    @Override
    public LocalizationBundle getLocalizationBundle(String project, String locale, String version) {
        String translationsUri = AppPreferences.BaseUriConfig.instance.getTranslationsUri();
        LocalizationBundle localizationBundle = null;
        // Any null argument, or a missing URI, skips the request and returns null.
        if (!(project == null || locale == null || version == null || translationsUri == null)) {
            try {
                Response<JsonElement> response = ApiClient.INSTANCE.getCommonApi().getJson(translationsUri).execute();
                if (response.isSuccessful()) {
                    JsonElement jsonElement = (JsonElement) response.body();
                    if (jsonElement != null) {
                        localizationBundle = (LocalizationBundle) new Gson().fromJson(jsonElement, LocalizationBundle.class);
                    } else {
                        throw new ApiException("Request to update LocalizationBundle finished successfully but without body.");
                    }
                } else {
                    throw new ApiException("Downloading new LocalizationBundle finished with non 2xx status.");
                }
            } catch (Exception e) {
                // Both ApiExceptions above and any network or parse failure end here, so the
                // caller sees a failure only as a null return and a printed stack trace.
                e.printStackTrace();
            }
        }
        return localizationBundle;
    }
}
