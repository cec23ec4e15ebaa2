/*
 * Updates ProgramFragment's date button when the selected date index changes. It looks the index
 * up in the view model's list of dates. It then labels the date as yesterday, today or tomorrow by
 * comparing it with today's time-cleared date and that date shifted one unit either way, and
 * otherwise formats it with the default label.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.widget.Button;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.text.DateFormatsKt;

import java.util.Date;
import java.util.List;

final class SelectedDateObserver<T> implements Observer<Integer> {
   final ProgramFragment fragment;

   SelectedDateObserver(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Integer index) {
      if(index != null) {
         // A negative index is ignored and leaves the button text as it is; a null index does the
         // same.
         if(kotlin.jvm.internal.Intrinsics.compare(index.intValue(), 0) < 0) {
            return;
         }

         String text = null;
         Resource<List<Date>> dates = (Resource)ProgramFragment.getViewModel(this.fragment).getDatesLiveData().getValue();
         Date date;
         if(dates != null) {
            List<Date> list = dates.getData();
            if(list != null) {
               // The index must lie within the date list; List.get throws for any index at or past
               // its size.
               date = list.get(index.intValue());
            } else {
               date = null;
            }
         } else {
            date = null;
         }

         // The comparisons use equals, so they match only when the list holds dates whose time was
         // cleared the same way.
         Date today = DateFormatsKt.withClearTime(new Date());
         Date yesterday = DateFormatsKt.withDecremented(today, 5, 1);
         Date tomorrow = DateFormatsKt.withIncremented(today, 5, 1);
         String label;
         if(kotlin.jvm.internal.Intrinsics.areEqual(date, yesterday)) {
            label = L.getString("program.yesterday.value");
            // If the localized label is missing, text stays null instead of falling back to the
            // plain format.
            if(label != null) {
               kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)label, "it");
               text = DateFormatsKt.formatEpgAvailableDate(date, label);
            }
         } else if(kotlin.jvm.internal.Intrinsics.areEqual(date, today)) {
            label = L.getString("program.today.value");
            if(label != null) {
               kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)label, "it");
               text = DateFormatsKt.formatEpgAvailableDate(date, label);
            }
         } else if(kotlin.jvm.internal.Intrinsics.areEqual(date, tomorrow)) {
            label = L.getString("program.tomorrow.value");
            if(label != null) {
               text = DateFormatsKt.formatEpgAvailableDate(date, label);
            }
         } else if(date != null) {
            text = DateFormatsKt.formatEpgAvailableDate$default(date, null, 1, null);
         }

         Button button = (Button)this.fragment.findCachedView(ResourceIds.button_date);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "button_date");
         button.setText(text);
      }

   }
}
