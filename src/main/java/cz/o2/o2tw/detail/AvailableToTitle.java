package cz.o2.o2tw.detail;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The detail note "available to" (the recording's expiry or the broadcast end), from the localized
 * yesterday/today/tomorrow texts; the note keeps its color.
 */
final class AvailableToTitle extends Lambda<Pair<String, Integer>> implements Function3<String, String, String, Pair<String, Integer>> {
    final long time;

    AvailableToTitle(long time) {
        super(3);
        this.time = time;
    }

    @Override
    public Pair<String, Integer> invoke(String yesterday, String today, String tomorrow) {
        Intrinsics.checkParameterIsNotNull(yesterday, "yesterday");
        Intrinsics.checkParameterIsNotNull(today, "today");
        Intrinsics.checkParameterIsNotNull(tomorrow, "tomorrow");
        return new Pair<String, Integer>(DateFormatsKt.formatAvailableTo(new Date(time), yesterday, today, tomorrow), null);
    }
}
