package cz.o2.o2tw.fragments;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;

/**
 * Builds a channel title with the selected day appended in parentheses, for example "News (today)"
 * when the day formats as "today".
 */
final class ChannelTitleFormatter extends e.e.b.m<String> implements e.e.a.f_2<String, Date, String, String, String, String> {
  public static final ChannelTitleFormatter INSTANCE = new ChannelTitleFormatter();

  ChannelTitleFormatter() {
    super(5);
  }

  @Override
  public final String a(String channelName, Date selectedDate, String yesterday, String today, String tomorrow) {
    e.e.b.l.b(channelName, "channelName");
    e.e.b.l.b(selectedDate, "selectedDate");
    e.e.b.l.b(yesterday, "yesterday");
    e.e.b.l.b(today, "today");
    e.e.b.l.b(tomorrow, "tomorrow");
    return channelName + " (" + DateFormatsKt.formatDayOfWeek(selectedDate, "d. M.", yesterday, today, tomorrow, false) + ")";
  }
}
