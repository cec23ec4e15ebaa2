/*
 * Computes the end of the EPG window: the current date with its time cleared, then moved forward
 * with withIncremented(…, 5, 8).
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EpgEndDateProvider extends Lambda<Date> implements Function0<Date> {
    /**
     * One shared instance is enough, since the function captures no state.
     */
    public static final EpgEndDateProvider INSTANCE = new EpgEndDateProvider();

    EpgEndDateProvider() {
        super(0);
    }

    @Override
    public final Date invoke() {
        return DateFormatsKt.withIncremented(DateFormatsKt.withClearTime(new Date()), 5, 8);
    }
}
