/*
 * Supplies a bundle parsed from a raw resource that is opened in the constructor. Each request
 * parses the stream as UTF-8, narrows the result with retain to the requested language and
 * platform, and rethrows parse failures as unchecked RuntimeException.
 */
package cz.pelvalin.mobile.langusta;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

final class RawJsonBundleProvider implements LocalizationBundleProvider {

    private final InputStream mStream;

    RawJsonBundleProvider(@NonNull Context context, @RawRes int id) {
        // openRawResource throws Resources.NotFoundException for an unknown id;
        // TranslationMapRepository catches it and skips preloading.
        mStream = context.getResources().openRawResource(id);
    }

    public void close() {
        Utils.closeSilently(mStream);
    }

    @Override
    public @Nullable LocalizationBundle getLocalizationBundle(@Nullable String version, @Nullable String language, @Nullable String platform) {
        try {
            Parser parser = new Parser();
            LocalizationBundle bundle = parser.parseJson(mStream, Charset.forName("utf-8"));
            bundle.retain(language, platform);
            return bundle;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
