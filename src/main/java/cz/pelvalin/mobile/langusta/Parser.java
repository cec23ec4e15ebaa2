/*
 * Turns a JSON document into a LocalizationBundle. The root object's version string and its
 * three-level localizations object go to a builder, and every other root member is skipped. The
 * InputStream and String entry points wrap their input in a Reader and delegate to
 * parseJson(Reader). One helper per nesting level reads the nested objects, and each helper turns
 * an empty object into null. Wrong token types and I/O errors both surface as ParsingException.
 */
package cz.pelvalin.mobile.langusta;

import android.support.annotation.NonNull;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class Parser {

    private static final String VERSION_PROPERTY = "version";

    private static final String LOCALIZATIONS_PROPERTY = "localizations";

    /**
     * Reads the middle level, where each member name maps to a string table from
     * parseTranslationMap. A repeated name keeps its last value, and an empty object yields null
     * rather than an empty map.
     */
    private Map<String, Map<String, String>> parseLocalizationMap(JsonReader reader) throws IOException {
        reader.beginObject();
        Map<String, Map<String, String>> localizationMap = new HashMap<>();
        while (reader.hasNext()) {
            localizationMap.put(reader.nextName(), parseTranslationMap(reader));
        }
        reader.endObject();
        return localizationMap.isEmpty() ? null : localizationMap;
    }

    /**
     * Reads the outer level of localizations; its values come from parseLocalizationMap and can be
     * null where an inner object was empty.
     */
    private Map<String, Map<String, Map<String, String>>> parseLocalizations(JsonReader reader) throws IOException {
        reader.beginObject();
        Map<String, Map<String, Map<String, String>>> localizations = new HashMap<>();
        while (reader.hasNext()) {
            localizations.put(reader.nextName(), parseLocalizationMap(reader));
        }
        reader.endObject();
        return localizations.isEmpty() ? null : localizations;
    }

    private Map<String, String> parseTranslationMap(JsonReader reader) throws IOException {
        reader.beginObject();
        Map<String, String> translationMap = new HashMap<>();
        while (reader.hasNext()) {
            // nextString also returns numbers as text, but an object, array, boolean or null value
            // makes JsonReader throw IllegalStateException, which parseJson(Reader) rewraps.
            translationMap.put(reader.nextName(), reader.nextString());
        }
        reader.endObject();
        return translationMap.isEmpty() ? null : translationMap;
    }

    @SuppressWarnings("unused")
    public final LocalizationBundle parseJson(@NonNull InputStream inputStream) throws ParsingException {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
            return parseJson(reader);
        } finally {
            Utils.closeSilently(reader);
        }
    }

    @SuppressWarnings({"unused"})
    public final LocalizationBundle parseJson(@NonNull InputStream inputStream, @NonNull String charset) throws ParsingException {
        InputStreamReader reader = null;
        try {
            // An unknown or malformed charset name makes Charset.forName throw an unchecked
            // exception, which is not turned into ParsingException.
            reader = new InputStreamReader(inputStream, Charset.forName(charset));
            return parseJson(reader);
        } finally {
            Utils.closeSilently(reader);
        }
    }

    @SuppressWarnings("unused")
    public final LocalizationBundle parseJson(@NonNull InputStream inputStream, @NonNull Charset charset) throws ParsingException {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream, charset);
            return parseJson(reader);
        } finally {
            Utils.closeSilently(reader);
        }
    }

    public final LocalizationBundle parseJson(@NonNull Reader reader) throws ParsingException {
        try {
            JsonReader jsonReader = new JsonReader(reader);
            LocalizationBundle.Builder builder = new LocalizationBundle.Builder();
            // The root must be an object; any other token throws IllegalStateException, caught
            // below.
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case VERSION_PROPERTY: {
                        builder.setVersion(jsonReader.nextString());
                        break;
                    }
                    case LOCALIZATIONS_PROPERTY: {
                        Map<String, Map<String, Map<String, String>>> localizations = parseLocalizations(jsonReader);
                        builder.setLocalizations(localizations);
                        break;
                    }
                    default: {
                        // Consumes the unknown member whole, whatever its shape, so the loop lands
                        // on the next name.
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
            return builder.build();
        } catch (IllegalStateException e) {
            throw new ParsingException(e.getMessage(), e);
        } catch (IOException ex) {
            throw new ParsingException(ex.getMessage(), ex);
        }
    }

    @SuppressWarnings("unused")
    public final LocalizationBundle parseJson(@NonNull String json) throws ParsingException {
        StringReader reader = null;
        try {
            // StringReader.close declares no checked exception, so it is closed directly in the
            // finally block.
            reader = new StringReader(json);
            return parseJson(reader);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Extends IOException, so callers catching IOException, such as RawJsonBundleProvider, also
     * catch parse failures.
     */
    public static class ParsingException extends IOException {

        ParsingException(String details, Throwable cause) {
            super(details, cause);
        }
    }
}
