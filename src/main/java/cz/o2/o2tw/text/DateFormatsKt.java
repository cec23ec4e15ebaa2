package cz.o2.o2tw.text;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Functions to format and manipulate dates using app specific formats.
 * Do not use them for general date and time formatting.
 */
public final class DateFormatsKt {

    /**
     * App specific format of the day name and date to match design.
     */
    @NotNull
    public static final String formatEpgAvailableDate(@NotNull Date $this$formatEpgAvailableDate, @NotNull String dayOfWeek) {
        Intrinsics.checkParameterIsNotNull($this$formatEpgAvailableDate, "$this$formatEpgAvailableDate");
        Intrinsics.checkParameterIsNotNull(dayOfWeek, "dayOfWeek");
        // Example: "Pondělí, 2. 11." when dayOfWeek is "Pondělí".
        return dayOfWeek + ", " + format$default($this$formatEpgAvailableDate, "d. M.", false, 2, null);
    }

    @NotNull
    public static String formatEpgAvailableDate$default(Date date, String dayOfWeek, int mask, Object marker) {
        // Bit 1 means dayOfWeek was omitted. It defaults to the full day name ("EEEE") in the
        // default locale, capitalized.
        if ((mask & 1) != 0) {
            dayOfWeek = StringsKt.capitalize(format$default(date, "EEEE", false, 2, null));
        }
        return formatEpgAvailableDate(date, dayOfWeek);
    }

    public static int get$default(Date date, int field, boolean inGmtTimeZone, int mask, Object marker) {
        // Bit 2 means inGmtTimeZone was omitted, so the default time zone is used.
        if ((mask & 2) != 0) {
            inGmtTimeZone = false;
        }
        return get(date, field, inGmtTimeZone);
    }

    public static String format$default(Date date, String pattern, boolean inGmtTimeZone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            inGmtTimeZone = false;
        }
        return format(date, pattern, inGmtTimeZone);
    }

    public static String formatWithDayOfWeek$default(Date date, String dayOfWeekPattern, String pattern, String yesterdayText, String todayText, String tomorrowText, boolean addComma, boolean beginsUpperCase, String separator, int mask, Object marker) {
        boolean comma;
        boolean upperCase;
        // Bits 32, 64 and 128 mark addComma, beginsUpperCase and separator as omitted. They then
        // default to false, true and a single space.
        if ((mask & 32) != 0) {
            comma = false;
        } else {
            comma = addComma;
        }
        if ((mask & 64) != 0) {
            upperCase = true;
        } else {
            upperCase = beginsUpperCase;
        }
        return formatWithDayOfWeek(date, dayOfWeekPattern, pattern, yesterdayText, todayText, tomorrowText, comma, upperCase, (mask & 128) != 0 ? " " : separator);
    }

    /**
     * Clears the time of the receiver and returns the range from 5:00 of that day
     * to 10:00 of the next day in milliseconds.
     */
    @NotNull
    public static final Pair<Long, Long> toEpgDayRange(@NotNull Date $this$toEpgDayRange) {
        Intrinsics.checkParameterIsNotNull($this$toEpgDayRange, "$this$toEpgDayRange");
        // Mutates the receiver: its time is cleared to midnight before the offsets are added.
        clearTime($this$toEpgDayRange);
        // Fixed durations from local midnight: 5 h gives 05:00, and 34 h (24 + 10) gives 10:00 of
        // the next day.
        return TuplesKt.to(Long.valueOf($this$toEpgDayRange.getTime() + TimeUnit.HOURS.toMillis(5)),
                Long.valueOf($this$toEpgDayRange.getTime() + TimeUnit.HOURS.toMillis(34)));
    }


    /**
     * Format time in format "HH:mm" to be used in EPG (TV Guide) grid.
     */
    @NotNull
    public static final String formatEpgTime(@NotNull Date $this$formatEpgTime) {
        Intrinsics.checkParameterIsNotNull($this$formatEpgTime, "$this$formatEpgTime");
        return format$default($this$formatEpgTime, "HH:mm", false, 2, null);
    }

    /**
     * Formats starts-at time to show grouped programs information.
     * Format examples:
     * <ul>
     * <li>Today's: Dnes 30. 10. 12:30
     * <li>Tomorrow's: Zítra 31. 10. 13:30
     * <li>Yesterday's: Včera 29. 10. 23:30
     * <li>In any other day: Po 2. 11. 16:30
     * </ul>
     */
    @NotNull
    public static final String formatGroupedProgramInfo(@NotNull Date $this$formatGroupedProgramInfo, @NotNull String yesterdayText, @NotNull String todayText, @NotNull String tomorrowText) {
        Intrinsics.checkParameterIsNotNull($this$formatGroupedProgramInfo, "$this$formatGroupedProgramInfo");
        Intrinsics.checkParameterIsNotNull(yesterdayText, "yesterdayText");
        Intrinsics.checkParameterIsNotNull(todayText, "todayText");
        Intrinsics.checkParameterIsNotNull(tomorrowText, "tomorrowText");
        // Mask 192 (64 + 128) makes the label start upper case and uses a space separator, giving
        // "Dnes 30. 10. 12:30".
        return formatWithDayOfWeek$default(
                $this$formatGroupedProgramInfo,
                "E",
                "d. M. HH:mm",
                yesterdayText,
                todayText,
                tomorrowText,
                false,
                false,
                null,
                192,
                null
        );
    }

    /**
     * Formats non-grouped start at time to show program start at information.
     * Format examples:
     *
     * <ul>
     *     <li>Today's: Dnes<br>12:30</li>
     *     <li>Tomorrow's: Zítra<br>13:30</li>
     *     <li>Yesterday's: Včera<br>23:30</li>
     *     <li>In any other day: Po 30. 10.<br>16:30</li>
     * </ul>
     */
    @NotNull
    public static final String formatStartsAt(@NotNull Date $this$formatStartsAt, @NotNull String yesterdayText, @NotNull String todayText, @NotNull String tomorrowText) {
        Intrinsics.checkParameterIsNotNull($this$formatStartsAt, "$this$formatStartsAt");
        Intrinsics.checkParameterIsNotNull(yesterdayText, "yesterdayText");
        Intrinsics.checkParameterIsNotNull(todayText, "todayText");
        Intrinsics.checkParameterIsNotNull(tomorrowText, "tomorrowText");
        // Mask 64 makes the label start upper case. The separator "\n" puts the time on its own
        // line.
        return formatWithDayOfWeek$default(
                $this$formatStartsAt,
                "E d. M.",
                "HH:mm",
                yesterdayText,
                todayText,
                tomorrowText,
                false,
                false,
                "\n",
                64,
                null
        );
    }

    /**
     * Formats expiration time of catchup or cloud PVR events.
     * Format examples:
     *
     * <ul>
     *     <li>Today's:     dnes 13:45</li>
     *     <li>Tomorrow's:  zítra 13:45</li>
     *     <li>Day after tomorrow's: pozítří 13:45</li>
     *     <li>another day: 4. 1. 06:30</li>
     * </ul>
     */
    @NotNull
    public static final String formatExpirationTime(@NotNull Date $this$formatExpirationTime, @NotNull String todayText, @NotNull String tomorrowText, @NotNull String dayAfterTomorrowText) {
        Intrinsics.checkParameterIsNotNull($this$formatExpirationTime, "$this$formatExpirationTime");
        Intrinsics.checkParameterIsNotNull(todayText, "todayText");
        Intrinsics.checkParameterIsNotNull(tomorrowText, "tomorrowText");
        Intrinsics.checkParameterIsNotNull(dayAfterTomorrowText, "dayAfterTomorrowText");
        // Days compare equal only when both times were cleared to the same local midnight. Field 5
        // is Calendar.DATE.
        Date today = withClearTime(new Date());
        Date tomorrow = withIncremented(today, 5, 1);
        Date dayAfterTomorrow = withIncremented(today, 5, 2);
        Date day = withClearTime($this$formatExpirationTime);
        // Only today, tomorrow and the day after get a word. Any other day, including past ones,
        // gets "d. M.".
        if (!Intrinsics.areEqual(day, today)) {
            if (Intrinsics.areEqual(day, tomorrow)) {
                todayText = tomorrowText;
            } else if (Intrinsics.areEqual(day, dayAfterTomorrow)) {
                todayText = dayAfterTomorrowText;
            } else {
                todayText = format$default($this$formatExpirationTime, "d. M.", false, 2, null);
            }
        }
        StringBuilder sb = new StringBuilder();
        // The label is decapitalized, so "Zítra" becomes "zítra 13:45".
        sb.append(StringsKt.decapitalize(todayText)).append(" ").append(format$default($this$formatExpirationTime, "HH:mm", false, 2, null));
        String stringBuilder = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder, "stringBuilder.toString()");
        return stringBuilder;
    }

    /**
     * Formats date as "E d. M. HH:mm" to show current week day, day of month, month and time.
     * Format examples:
     *
     * <ul>
     *     <li>Tomorrow: Út 20. 1. 17:30</li>
     *     <li>In any other day: Pá 13. 10. 16:30</li>
     * </ul>
     */
    @NotNull
    public static final String formatToWeekDayMonthTime(@NotNull Date $this$formatToWeekDayMonthTime) {
        Intrinsics.checkParameterIsNotNull($this$formatToWeekDayMonthTime, "$this$formatToWeekDayMonthTime");
        // Only the day-name part is capitalized, so the lower-case short names of some locales
        // become "Út".
        return StringsKt.capitalize(format$default($this$formatToWeekDayMonthTime, "E", false, 2, null))
            + format$default($this$formatToWeekDayMonthTime, " d. M. HH:mm", false, 2, null);
    }

    @NotNull
    public static final String formatToTime(@NotNull Date $this$formatToTime) {
        Intrinsics.checkParameterIsNotNull($this$formatToTime, "$this$formatToTime");
        return format$default($this$formatToTime, "HH:mm", false, 2, null);
    }

    @NotNull
    public static final String formatToDayMonthYear(@NotNull Date $this$formatToDayMonthYear) {
        Intrinsics.checkParameterIsNotNull($this$formatToDayMonthYear, "$this$formatToDayMonthYear");
        return format$default($this$formatToDayMonthYear, "d. M. yyyy", false, 2, null);
    }

    /**
     * Formats availability date as a relative day label or "d. M.", followed by time "HH:mm".
     */
    @NotNull
    public static final String formatAvailableTo(@NotNull Date $this$formatAvailableTo, @NotNull String yesterdayText, @NotNull String todayText, @NotNull String tomorrowText) {
        Intrinsics.checkParameterIsNotNull($this$formatAvailableTo, "$this$formatAvailableTo");
        Intrinsics.checkParameterIsNotNull(yesterdayText, "yesterdayText");
        Intrinsics.checkParameterIsNotNull(todayText, "todayText");
        Intrinsics.checkParameterIsNotNull(tomorrowText, "tomorrowText");
        // Mask 128 uses a space separator. The label keeps the lower case passed in, e.g. "dnes
        // 13:45" or "4. 1. 13:45".
        return formatWithDayOfWeek$default(
                $this$formatAvailableTo,
                "d. M.",
                "HH:mm",
                yesterdayText,
                todayText,
                tomorrowText,
                false,
                false,
                null,
                128,
                null
        );
    }

    /**
     * Formats cast playback time.
     *
     * @param currentTimeMillis true for positive playback time, false to prefix it with a minus sign.
     * Format examples:
     *
     * <ul>
     *     <li>less than an hour: (-)35:15</li>
     *     <li>at least an hour:  (-)01:30:15</li>
     * </ul>
     */
    @NotNull
    public static final String formatCastTime(@NotNull Date receiver, boolean currentTimeMillis) {
        // The receiver is used as a duration in milliseconds since the epoch, not as a wall-clock
        // time.
        Intrinsics.checkParameterIsNotNull(receiver, "$this$formatCastTime");

        String sign = currentTimeMillis ? "" : "-";
        // Field 11 is HOUR_OF_DAY. GMT keeps the device zone offset out of the duration.
        int hours = get(receiver, 11, true);
        // Example: 5415000 ms gives "01:30:15" and 2115000 ms gives "35:15". Only the hour of day
        // is shown, so 24 h or more wraps around.
        String pattern = hours > 0 ? "HH:mm:ss" : "mm:ss";
        return sign + format(receiver, pattern, true);
    }

    /**
     * Clear time in Date object, setting hour, minutes, seconds and milliseconds to 0.
     */
    public static final void clearTime(@NotNull Date $this$clearTime) {
        Intrinsics.checkParameterIsNotNull($this$clearTime, "$this$clearTime");
        // Uses the default time zone, so "midnight" is local midnight.
        Calendar cal = GregorianCalendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTime($this$clearTime);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        // Writes back into the receiver. Use withClearTime for a copy.
        $this$clearTime.setTime(cal.getTimeInMillis());
    }

    /**
     * Format date as yyyy-MM-dd'T'HH:mm:ss.SSSZ used mainly in User Properties.
     */
    @NotNull
    public static final String formatUserProperties(@NotNull Date $this$formatUserProperties) {
        Intrinsics.checkParameterIsNotNull($this$formatUserProperties, "$this$formatUserProperties");
        return format$default($this$formatUserProperties, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", false, 2, null);
    }

    /**
     * Increment date object by the provided time duration.
     *
     * @param field Calendar field, e.g. Calendar.HOUR, Calendar.MINUTE, Calendar.DATE, Calendar.MONTH
     * @param time value to be adjusted by
     */
    public static final void increment(@NotNull Date $this$increment, int field, int time) {
        Intrinsics.checkParameterIsNotNull($this$increment, "$this$increment");
        Calendar cal = GregorianCalendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTime($this$increment);
        // Calendar.add carries overflow into larger fields, so adding 1 DATE on the last day of a
        // month moves into the next month.
        cal.add(field, time);
        $this$increment.setTime(cal.getTimeInMillis());
    }

    /**
     * Decrement date object by the provided time duration.
     *
     * @param field Calendar field, e.g. Calendar.HOUR, Calendar.MINUTE, Calendar.DATE, Calendar.MONTH
     * @param time  value to be adjusted by
     */
    public static final void decrement(@NotNull Date $this$decrement, int field, int time) {
        Intrinsics.checkParameterIsNotNull($this$decrement, "$this$decrement");
        // Negates time. Passing Integer.MIN_VALUE overflows back to itself.
        increment($this$decrement, field, -time);
    }

    /**
     * Returns the given Calendar field of the date, optionally evaluated in GMT timezone.
     */
    public static final int get(@NotNull Date receiver, int field, boolean inGmtTimeZone) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$get");

        // Without GMT, the field is read in the default time zone.
        Calendar cal = GregorianCalendar.getInstance();
        if (inGmtTimeZone) {
            Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
        cal.setTime(receiver);
        return cal.get(field);
    }

    /**
     * Formats date object using provided date pattern.
     *
     * @param inGmtTimeZone indicates that date should be formatted in GMT timezone. Default: false
     */
    @NotNull
    public static final String format(@NotNull Date receiver, @NotNull String pattern, boolean inGmtTimeZone) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$format");
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. Day and month
        // names follow the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        if (inGmtTimeZone) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        String formatted = formatter.format(receiver);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "SimpleDateFormat(pattern\u2026T\")\n\t\t\t}\n\t\t}.format(this)");
        return formatted;
    }

    /**
     * Returns copy of provided date object with clean time - hour, minute seconds and millis set to 0.
     */
    @NotNull
    public static final Date withClearTime(@NotNull Date $this$withClearTime) {
        Intrinsics.checkParameterIsNotNull($this$withClearTime, "$this$withClearTime");
        // Copies before clearing, so the receiver is left unchanged.
        Date newDate = new Date($this$withClearTime.getTime());
        clearTime(newDate);
        return newDate;
    }

    /**
     * Returns new date instance increased by the provided time duration.
     *
     * @param field Calendar field, e.g. Calendar.HOUR, Calendar.MINUTE, Calendar.DATE, Calendar.MONTH
     * @param time  value to be adjusted by
     */
    @NotNull
    public static final Date withIncremented(@NotNull Date $this$withIncremented, int field, int time) {
        Intrinsics.checkParameterIsNotNull($this$withIncremented, "$this$withIncremented");
        Date newDate = new Date($this$withIncremented.getTime());
        increment(newDate, field, time);
        return newDate;
    }

    /**
     * Returns new date instance decreased by the provided time duration.
     *
     * @param field Calendar field, e.g. Calendar.HOUR, Calendar.MINUTE, Calendar.DATE, Calendar.MONTH
     * @param time  value to be adjusted by
     */
    @NotNull
    public static final Date withDecremented(@NotNull Date $this$withDecremented, int field, int time) {
        Intrinsics.checkParameterIsNotNull($this$withDecremented, "$this$withDecremented");
        Date newDate = new Date($this$withDecremented.getTime());
        decrement(newDate, field, time);
        return newDate;
    }

    @NotNull
    public static final String formatWithDayOfWeek(@NotNull Date $this$formatWithDayOfWeek, @NotNull String dayOfWeekPattern, @NotNull String pattern, @NotNull String yesterdayText, @NotNull String todayText, @NotNull String tomorrowText, boolean addComma, boolean beginsUpperCase, @NotNull String separator) {
        String dayText;
        Intrinsics.checkParameterIsNotNull($this$formatWithDayOfWeek, "$this$formatWithDayOfWeek");
        Intrinsics.checkParameterIsNotNull(dayOfWeekPattern, "dayOfWeekPattern");
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");
        Intrinsics.checkParameterIsNotNull(yesterdayText, "yesterdayText");
        Intrinsics.checkParameterIsNotNull(todayText, "todayText");
        Intrinsics.checkParameterIsNotNull(tomorrowText, "tomorrowText");
        Intrinsics.checkParameterIsNotNull(separator, "separator");
        // Day labels are decided by comparing local midnights. Field 5 is Calendar.DATE.
        Date today = withClearTime(new Date());
        Date yesterday = withDecremented(today, 5, 1);
        Date tomorrow = withIncremented(today, 5, 1);
        Date day = withClearTime($this$formatWithDayOfWeek);
        // Yesterday is checked first. Other days use dayOfWeekPattern; the time part always uses
        // pattern.
        if (!Intrinsics.areEqual(day, yesterday)) {
            if (Intrinsics.areEqual(day, today)) {
                dayText = todayText;
            } else if (Intrinsics.areEqual(day, tomorrow)) {
                dayText = tomorrowText;
            } else {
                dayText = format$default($this$formatWithDayOfWeek, dayOfWeekPattern, false, 2, null);
            }
        } else {
            dayText = yesterdayText;
        }
        // Only the first character is changed, so the case of the rest of a supplied label is
        // kept.
        String dayOfWeek = beginsUpperCase ? StringsKt.capitalize(dayText) : StringsKt.decapitalize(dayText);
        StringBuilder sb = new StringBuilder();
        sb.append(dayOfWeek);
        // The comma comes before the separator, giving for example "Dnes, 12:30".
        if (addComma) {
            sb.append(",");
        }
        sb.append(separator).append(format$default($this$formatWithDayOfWeek, pattern, false, 2, null));
        String stringBuilder = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder, "stringBuilder.toString()");
        return stringBuilder;
    }

    /**
     * Formats date as a relative day label (yesterday, today, tomorrow) or using dayOfWeekPattern,
     * starting with upper or lower case letter according to beginsUpperCase.
     */
    @NotNull
    public static final String formatDayOfWeek(@NotNull Date $this$formatDayOfWeek, @NotNull String dayOfWeekPattern, @NotNull String yesterdayText, @NotNull String todayText, @NotNull String tomorrowText, boolean beginsUpperCase) {
        String dayText;
        Intrinsics.checkParameterIsNotNull($this$formatDayOfWeek, "$this$formatDayOfWeek");
        Intrinsics.checkParameterIsNotNull(dayOfWeekPattern, "dayOfWeekPattern");
        Intrinsics.checkParameterIsNotNull(yesterdayText, "yesterdayText");
        Intrinsics.checkParameterIsNotNull(todayText, "todayText");
        Intrinsics.checkParameterIsNotNull(tomorrowText, "tomorrowText");
        // Same day matching as formatWithDayOfWeek, without a time part.
        Date today = withClearTime(new Date());
        Date yesterday = withDecremented(today, 5, 1);
        Date tomorrow = withIncremented(today, 5, 1);
        Date day = withClearTime($this$formatDayOfWeek);
        if (Intrinsics.areEqual(day, yesterday)) {
            dayText = yesterdayText;
        } else if (Intrinsics.areEqual(day, today)) {
            dayText = todayText;
        } else if (Intrinsics.areEqual(day, tomorrow)) {
            dayText = tomorrowText;
        } else {
            dayText = format$default($this$formatDayOfWeek, dayOfWeekPattern, false, 2, null);
        }
        if (beginsUpperCase) {
            return StringsKt.capitalize(dayText);
        }
        return StringsKt.decapitalize(dayText);
    }

    /**
     * Returns copy of provided date object set to 23:59:59.999 of the same day.
     */
    @NotNull
    public static final Date withDayEnd(@NotNull Date $this$withDayEnd) {
        Intrinsics.checkParameterIsNotNull($this$withDayEnd, "$this$withDayEnd");
        Date newDate = new Date($this$withDayEnd.getTime());
        clearTime(newDate);
        // Adds 23 h, 59 min, 59 s and 999 ms to midnight, giving 23:59:59.999.
        increment(newDate, 11, 23);
        increment(newDate, 12, 59);
        increment(newDate, 13, 59);
        increment(newDate, 14, 999);
        return newDate;
    }

    /**
     * Returns copy of provided date object set to the start of the same day.
     */
    @NotNull
    public static final Date withDayStart(@NotNull Date $this$withDayStart) {
        Intrinsics.checkParameterIsNotNull($this$withDayStart, "$this$withDayStart");
        Date newDate = new Date($this$withDayStart.getTime());
        clearTime(newDate);
        return newDate;
    }

    /**
     * Returns copy of provided date object set to 20:00 of the same day.
     */
    @NotNull
    public static final Date withEveningTime(@NotNull Date $this$withEveningTime) {
        Intrinsics.checkParameterIsNotNull($this$withEveningTime, "$this$withEveningTime");
        Date newDate = new Date($this$withEveningTime.getTime());
        clearTime(newDate);
        // Adds 20 h to local midnight.
        increment(newDate, 11, 20);
        return newDate;
    }

    /**
     * Returns copy of provided date object set to 9:00 of the same day.
     */
    @NotNull
    public static final Date withMorningTime(@NotNull Date $this$withMorningTime) {
        Intrinsics.checkParameterIsNotNull($this$withMorningTime, "$this$withMorningTime");
        Date newDate = new Date($this$withMorningTime.getTime());
        clearTime(newDate);
        // Adds 9 h to local midnight.
        increment(newDate, 11, 9);
        return newDate;
    }

    /**
     * Returns copy of provided date object set to 5:00 of the next day.
     */
    @NotNull
    public static final Date withNextDayMorningTime(@NotNull Date $this$withNextDayMorningTime) {
        Intrinsics.checkParameterIsNotNull($this$withNextDayMorningTime, "$this$withNextDayMorningTime");
        Date newDate = new Date($this$withNextDayMorningTime.getTime());
        clearTime(newDate);
        // Field 6 is DAY_OF_YEAR. add() rolls into the next year, so 31 Dec moves to 1 Jan 05:00.
        increment(newDate, 6, 1);
        increment(newDate, 11, 5);
        return newDate;
    }

}
