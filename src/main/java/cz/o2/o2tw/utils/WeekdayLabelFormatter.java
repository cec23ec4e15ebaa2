/*
 * Holds a millisecond timestamp and, when invoked with the words for yesterday, today and
 * tomorrow, turns it into a label through DateFormatsKt.formatStartsAt.
 */
package cz.o2.o2tw.utils;

import java.util.Date;

import cz.o2.o2tw.text.DateFormatsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class WeekdayLabelFormatter extends Lambda<String> implements Function3<String, String, String, String> {

    final long timestampMillis;

    WeekdayLabelFormatter(long timestampMillis) {
        // Arity 3 for the Kotlin Lambda base, matching invoke's three parameters.
        super(3);
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final String invoke(String yesterday, String today, String tomorrow) {
        return DateFormatsKt.formatStartsAt(new Date(this.timestampMillis), yesterday, today, tomorrow);
    }
}
