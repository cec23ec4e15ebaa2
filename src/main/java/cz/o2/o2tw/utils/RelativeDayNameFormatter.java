/*
 * Holds a millisecond timestamp and, when invoked with three day words, formats it through
 * DateFormatsKt.formatExpirationTime, passing the words in the order today, tomorrow, day after
 * tomorrow.
 */
package cz.o2.o2tw.utils;

import java.util.Date;

import cz.o2.o2tw.text.DateFormatsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Format date as relative day of week
 */
final class RelativeDayNameFormatter extends Lambda<String> implements Function3<String, String, String, String> {
    final long timestampMillis;

    RelativeDayNameFormatter(long millis) {
        // Arity 3 for the Kotlin Lambda base, matching invoke's three parameters.
        super(3);
        this.timestampMillis = millis;
    }

    @Override
    public final String invoke(String today, String tomorrow, String dayAfterTomorrow) {
        return DateFormatsKt.formatExpirationTime(new Date(this.timestampMillis), today, tomorrow, dayAfterTomorrow);
    }
}
