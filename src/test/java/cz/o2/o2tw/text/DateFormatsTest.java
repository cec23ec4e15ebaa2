/*
 * Checks the date helpers in DateFormatsKt against times written as Prague wall-clock strings: the
 * guide day range, and the evening, cleared, next-morning and decremented variants of a date. The
 * JVM default zone is set to Prague for each test and restored afterwards.
 */
package cz.o2.o2tw.text;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kotlin.Pair;

public class DateFormatsTest {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TimeZone defaultZone;

    @Before
    public void setUp() {
        // The default is saved so tearDown can put back whatever zone the machine had.
        defaultZone = TimeZone.getDefault();
        // The parser and the JVM default share one zone, so expected times and any default-zone
        // arithmetic agree on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Prague"));
        format.setTimeZone(TimeZone.getTimeZone("Europe/Prague"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    private Date at(String text) throws Exception {
        return format.parse(text);
    }

    @Test
    public void guideDaysAndShortcutsLandOnTheirHours() throws Exception {
        // A guide day runs from 05:00 to 10:00 of the next day.
        Pair<Long, Long> range = DateFormatsKt.toEpgDayRange(at("2026-12-16 23:30"));
        assertEquals(at("2026-12-16 05:00").getTime(), (long) range.getFirst());
        assertEquals(at("2026-12-17 10:00").getTime(), (long) range.getSecond());

        Date afternoon = at("2026-12-16 14:10");
        assertEquals(at("2026-12-16 20:00"), DateFormatsKt.withEveningTime(afternoon));
        assertEquals(at("2026-12-16 00:00"), DateFormatsKt.withClearTime(afternoon));
        // The helpers return new dates; the input still reads 14:10 after all three calls.
        assertEquals(at("2026-12-16 14:10"), afternoon);
        // From 22:00 on the last day of the year, the next morning at 05:00 falls on the first day
        // of the next year.
        assertEquals(at("2027-01-01 05:00"), DateFormatsKt.withNextDayMorningTime(at("2026-12-31 22:00")));
        assertEquals(at("2026-12-15 14:10"), DateFormatsKt.withDecremented(afternoon, java.util.Calendar.DATE, 1));
    }
}
