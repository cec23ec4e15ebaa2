/*
 * Reacts to a new channel-group index from ProgramFragment's view model by rebuilding the
 * activity's options menu and moving the group spinner to that index.
 */
package cz.o2.o2tw.fragments;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.widget.Spinner;

import cz.o2.o2tw.ResourceIds;

final class ChannelGroupObserver<T> implements Observer<Integer> {
   final ProgramFragment fragment;

   ChannelGroupObserver(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Integer index) {
      Activity activity = this.fragment.getActivity();
      if(activity != null) {
         activity.invalidateOptionsMenu();
      }

      // A null index still rebuilds the menu but leaves the spinner where it is.
      if(index != null) {
         Spinner spinner = (Spinner)this.fragment.findCachedView(ResourceIds.spinner_groups);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(index, "it");
         spinner.setSelection(index.intValue());
      }

   }
}
