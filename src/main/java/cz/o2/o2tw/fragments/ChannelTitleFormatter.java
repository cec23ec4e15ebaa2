/*
 * Builds a channel title with the selected day in brackets, as one stateless function object
 * shared through INSTANCE.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

final class ChannelTitleFormatter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function5<String, Date, String, String, String, String> {
  public static final ChannelTitleFormatter INSTANCE = new ChannelTitleFormatter();

  ChannelTitleFormatter() {
    super(5);
  }

  @Override
  public final String invoke(String channelName, Date selectedDate, String yesterday, String today, String tomorrow) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelName, "channelName");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(selectedDate, "selectedDate");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(yesterday, "yesterday");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(today, "today");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tomorrow, "tomorrow");
    // Every argument must be non-null, or the checks above throw. The day text comes from
    // formatDayOfWeek with pattern "d. M." and the three caller-supplied labels. For example, if
    // it returns "5. 3." for channel "News", the result is "News (5. 3.)".
    return channelName + " (" + DateFormatsKt.formatDayOfWeek(selectedDate, "d. M.", yesterday, today, tomorrow, false) + ")";
  }
}
