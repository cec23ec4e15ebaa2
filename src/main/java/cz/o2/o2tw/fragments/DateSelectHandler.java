package cz.o2.o2tw.fragments;

import java.util.Date;

final class DateSelectHandler extends e.e.b.m implements e.e.a.c_2 {
  final ChannelProgramsFragment screen;

  DateSelectHandler(ChannelProgramsFragment programsFragment) {
    super(2);
    this.screen = programsFragment;
  }

  /**
   * Switching the channel or date marks a scroll as pending, so the next non-empty program list
   * scrolls to the current program (see ProgramsObserver).
   */
  public final void onChannelDateSelected(String channelKey, Date selectedDate) {
    e.e.b.l.b(channelKey, "channelKey");
    e.e.b.l.b(selectedDate, "selectedDate");
    ChannelProgramsFragment.getViewModel(this.screen).setChannelAndDate(channelKey, selectedDate);
    ChannelProgramsFragment.getViewModel(this.screen).setScrollPending(true);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    onChannelDateSelected((String) obj, (Date) obj2);
    return e.s.a;
  }
}
