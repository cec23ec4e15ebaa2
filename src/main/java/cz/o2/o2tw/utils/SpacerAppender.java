/*
 * Two-argument function that appends two spaces to the shared SpannableStringBuilder and returns
 * that same builder. Both arguments are ignored.
 */
package cz.o2.o2tw.utils;

import android.text.SpannableStringBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SpacerAppender extends Lambda implements Function2 {
    final SpannableStringBuilder builder;

    SpacerAppender(SpannableStringBuilder builder) {
        super(2);
        this.builder = builder;
    }

    public final SpannableStringBuilder appendSpacer(int index, String text) {
        return this.builder.append("  ");
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument must be a Number and the second a String, or the casts throw
        // ClassCastException.
        return appendSpacer(((Number)p1).intValue(), (String)p2);
    }
}
