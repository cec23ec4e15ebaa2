package cz.o2.o2tw.player.controls;

import android.app.Activity;

final class FinishOnConfirmListener implements a.a.a.l.j {
   final PlayerControlsFragment owner;

   FinishOnConfirmListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void a(a.a.a.l dialog, a.a.a.c_2 action) {
      e.e.b.l.b(dialog, "dialog");
      e.e.b.l.b(action, "<anonymous parameter 1>");
      // The dialog is dismissed first. If the fragment is already detached, only the dialog
      // closes.
      dialog.dismiss();
      Activity activity = this.owner.getActivity();
      if (activity != null) {
         activity.finish();
      }

   }
}
