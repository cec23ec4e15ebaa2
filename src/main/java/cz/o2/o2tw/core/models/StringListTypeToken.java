/*
 * A Gson TypeToken that records the generic type ArrayList<String> for deserialization.
 */
package cz.o2.o2tw.core.models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
   StringListTypeToken() {
   }
}
