/*
 * Dialog button callback that only dismisses the dialog. One stateless shared instance serves as
 * the negative action of the wifi-restriction dialog in CrossWatchPlayerFragment, so the user can
 * close it without a reload.
 */
package cz.o2.o2tw.player.controls;

final class DismissOnConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   public static final DismissOnConfirmListener instance;

   @Override
   public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 1>");
      dialog.dismiss();
   }

   static {
      DismissOnConfirmListener listener = new DismissOnConfirmListener();
      instance = listener;
   }
}
