/*
 * Reacts to a channel and day being chosen on ChannelProgramsFragment by updating its view model,
 * as a two-argument function object whose invoke delegates to onChannelDateSelected.
 */
package cz.o2.o2tw.fragments;

import java.util.Date;

final class DateSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
  final ChannelProgramsFragment screen;

  DateSelectHandler(ChannelProgramsFragment programsFragment) {
    super(2);
    this.screen = programsFragment;
  }

  public final void onChannelDateSelected(String channelKey, Date selectedDate) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(selectedDate, "selectedDate");
    ChannelProgramsFragment.getViewModel(this.screen).setChannelAndDate(channelKey, selectedDate);
    // This marks the next non-empty program list for a scroll to the current program.
    // ProgramsObserver checks this flag and clears it.
    ChannelProgramsFragment.getViewModel(this.screen).setScrollPending(true);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    onChannelDateSelected((String) obj, (Date) obj2);
    return kotlin.Unit.INSTANCE;
  }
}
