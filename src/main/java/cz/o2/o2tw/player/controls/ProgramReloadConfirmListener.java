/*
 * Dialog button callback on PlayerControlsFragment that dismisses the dialog, turns playback off,
 * and then asks the view model's controller to reload the current stream info value, passing true.
 * Each step fetches the view model again through peekViewModelOrNull.
 */
package cz.o2.o2tw.player.controls;

final class ProgramReloadConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final PlayerControlsFragment owner;

   ProgramReloadConfirmListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 1>");
      dialog.dismiss();
      this.owner.peekViewModelOrNull().setPlaybackEnabled(false);
      this.owner.peekViewModelOrNull().getController().reloadStreamAt(this.owner.peekViewModelOrNull().getStreamInfo().getValue(), true);
   }
}
