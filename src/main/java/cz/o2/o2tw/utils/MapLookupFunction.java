/*
 * One-argument function that looks its String argument up in the map. It returns the value found,
 * or an empty string when the key is absent or maps to null.
 */
package cz.o2.o2tw.utils;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MapLookupFunction extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    final Map map;

    MapLookupFunction(Map map) {
        super(1);
        this.map = map;
    }

    @Override
    public final CharSequence invoke(String it) {
        String value = (String) this.map.get(it);
        return (CharSequence) (value != null ? value : "");
    }
}
