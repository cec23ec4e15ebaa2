package cz.o2.o2tw.detail;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The detail note for the broadcast end, from the localized yesterday/today/tomorrow texts; the note keeps its
 * color.
 */
final class AvailableToTimeTitle extends Lambda<Pair<String, Integer>> implements Function3<String, String, String, Pair<String, Integer>> {
    final long time;

    AvailableToTimeTitle(long time) {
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
