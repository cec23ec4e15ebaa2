/*
 * Computes the start of the EPG window: the current date with its time cleared, then moved back
 * with withDecremented(…, 5, 7).
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EpgStartDateProvider extends Lambda<Date> implements Function0<Date> {
    /**
     * One shared instance is enough, since the function captures no state.
     */
    public static final EpgStartDateProvider INSTANCE = new EpgStartDateProvider();

    EpgStartDateProvider() {
        super(0);
    }

    @Override
    public final Date invoke() {
        return DateFormatsKt.withDecremented(DateFormatsKt.withClearTime(new Date()), 5, 7);
    }
}
