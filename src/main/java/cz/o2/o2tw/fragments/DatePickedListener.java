/*
 * Turns a date picked in a DatePickerDialog into a result for the fragment that targeted
 * DatePickerFragment. The day is put into an Intent under "date_extra" with its time cleared. The
 * Intent is then passed directly to the target's onActivityResult with result code 10.
 */
package cz.o2.o2tw.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
  final DatePickerFragment fragment;

  DatePickedListener(DatePickerFragment datePickerFragment) {
    this.fragment = datePickerFragment;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    Calendar instance = GregorianCalendar.getInstance();
    // set(year, month, day) keeps the current hour, minute, second and millisecond, which is why
    // withClearTime is applied before the date is stored. The month is zero-based, as DatePicker
    // reports it.
    instance.set(year, month, dayOfMonth);
    Intent intent = new Intent();
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
    Date time = instance.getTime();
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
    intent.putExtra("date_extra", DateFormatsKt.withClearTime(time));
    Fragment targetFragment = this.fragment.getTargetFragment();
    // With no target fragment, the picked date is dropped without any result being sent.
    if (targetFragment != null) {
      targetFragment.onActivityResult(this.fragment.getTargetRequestCode(), 10, intent);
    }
  }
}
