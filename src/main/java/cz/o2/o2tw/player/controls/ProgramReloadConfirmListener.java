package cz.o2.o2tw.player.controls;

final class ProgramReloadConfirmListener implements a.a.a.l.j {
   final PlayerControlsFragment owner;

   ProgramReloadConfirmListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void a(a.a.a.l dialog, a.a.a.c_2 action) {
      e.e.b.l.b(dialog, "dialog");
      e.e.b.l.b(action, "<anonymous parameter 1>");
      dialog.dismiss();
      // The flag is cleared before the reload, so the reload already runs with Wi-Fi-only turned
      // off.
      PlayerControlsFragment.peekPlayerViewModel(this.owner).setWifiOnly(false);
      PlayerControlsFragment.peekPlayerViewModel(this.owner).reload();
   }
}
