/*
 * Positive-button callback for the wifi-restriction dialog in CrossWatchPlayerFragment. It
 * dismisses the dialog, turns playback off on the view model, and then asks the view model's
 * controller to reload the current stream info value, passing true.
 */
package cz.o2.o2tw.player.controls;

final class PlayerReloadConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
   final CrossWatchPlayerFragment owner;

   PlayerReloadConfirmListener(CrossWatchPlayerFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(action, "<anonymous parameter 1>");
      dialog.dismiss();
      CrossWatchPlayerFragment.getViewModel(this.owner).setPlaybackEnabled(false);
      // The stream info is read when the click happens, so the reload uses its latest value.
      CrossWatchPlayerFragment.getViewModel(this.owner).getController().reloadStreamAt(CrossWatchPlayerFragment.getViewModel(this.owner).getStreamInfo().getValue(), true);
   }
}
