/*
 * Orders locale entries with Locale.ROOT first and the rest by their string form; equal locales
 * compare as 0, so a TreeSet keeps one. Example: cs sorts before en.
 */
package cz.pelvalin.o2.o2tv.player.track;

import cz.pelvalin.o2.o2tv.player.model.LocaleConstants;
import cz.pelvalin.o2.o2tv.player.model.SelectableValue;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.Locale;

final class LocaleComparator<T> implements Comparator<SelectableValue<Locale>> {

    public static final LocaleComparator INSTANCE = new LocaleComparator();

    @Override
    public final int compare(SelectableValue<Locale> a, SelectableValue<Locale> b) {
        // Checked before the ROOT tests so ROOT against itself yields 0 rather than -1.
        if (Intrinsics.areEqual(a.getValue(), b.getValue())) {
            return 0;
        }
        if (Intrinsics.areEqual(a.getValue(), LocaleConstants.Companion.getRootLocale())) {
            return -1;
        }
        if (Intrinsics.areEqual(b.getValue(), LocaleConstants.Companion.getRootLocale())) {
            return 1;
        }
        return String.valueOf(a.getValue()).compareTo(String.valueOf(b.getValue()));
    }
}
