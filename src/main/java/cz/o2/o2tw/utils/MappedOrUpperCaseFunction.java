/*
 * One-argument function that returns the map's String value for its argument, or else the argument
 * upper-cased.
 */
package cz.o2.o2tw.utils;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MappedOrUpperCaseFunction extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    final Map map;

    MappedOrUpperCaseFunction(Map map) {
        super(1);
        this.map = map;
    }

    @Override
    public final CharSequence invoke(String it) {
        String value;
        // containsKey is checked first because MapsKt.getValue throws for a missing key. A key
        // that maps to null also falls through to upper-casing.
        if (this.map.containsKey(it)) {
            value = (String) MapsKt.getValue(this.map, it);
            if (value != null) {
                return value;
            }
        }

        // Upper-cases with the default locale, e.g. "hd" becomes "HD".
        value = it.toUpperCase();
        return value;
    }
}
