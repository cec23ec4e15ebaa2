package cz.o2.o2tw.core.models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<String> past type erasure so Gson can read the element type.
 */
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {

    StringListTypeToken() {}
}
