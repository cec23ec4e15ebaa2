/*
 * Holds a millisecond timestamp and, when invoked with the words for yesterday, today and
 * tomorrow, builds the label through DateFormatsKt.formatWithDayOfWeek$default with the fixed
 * format strings "E d. M." and "HH:mm".
 */
package cz.o2.o2tw.utils;

import java.util.Date;

import cz.o2.o2tw.text.DateFormatsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class DateLabelFormatter extends Lambda<String> implements Function3<String, String, String, String> {
    final long timestampMillis;

    DateLabelFormatter(long timestampMillis) {
        // The 3 is the Kotlin Lambda arity and matches the three String parameters of invoke.
        super(3);
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final String invoke(String yesterday, String today, String tomorrow) {
        // mask 64: the seventh argument takes its default value
        return DateFormatsKt.formatWithDayOfWeek$default(new Date(this.timestampMillis), "E d. M.", "HH:mm", yesterday, today, tomorrow, false, false, " ", 64, null);
    }
}
