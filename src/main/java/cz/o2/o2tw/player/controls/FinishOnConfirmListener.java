/*
 * Dialog button callback that dismisses the dialog and then finishes the activity of the owning
 * fragment. If the fragment is no longer attached, getActivity returns null and only the dismissal
 * happens.
 */
package cz.o2.o2tw.player.controls;

import android.app.Activity;

final class FinishOnConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final PlayerControlsFragment owner;

   FinishOnConfirmListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 1>");
      dialog.dismiss();
      Activity activity = this.owner.getActivity();
      if (activity != null) {
         activity.finish();
      }

   }
}
