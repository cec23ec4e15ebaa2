package cz.o2.o2tw.core.services;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

final class EpgEndDateProvider extends e.e.b.m<Date> implements e.e.a.a_2<Date> {
    public static final EpgEndDateProvider INSTANCE = new EpgEndDateProvider();

    EpgEndDateProvider() {
        super(0);
    }

    @Override
    public final Date b() {
        // Today with the time cleared, then advanced by 8 in unit 5. The clock is read on every
        // call.
        return DateFormatsKt.withIncremented(DateFormatsKt.withClearTime(new Date()), 5, 8);
    }
}
