package cz.o2.o2tw.player.controls;

final class PlayerReloadConfirmListener implements a.a.a.l.j {
   final CrossWatchPlayerFragment owner;

   PlayerReloadConfirmListener(CrossWatchPlayerFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void a(a.a.a.l dialog, a.a.a.c_2 action) {
      e.e.b.l.b(dialog, "dialog");
      e.e.b.l.b(action, "<anonymous parameter 1>");
      // The reload runs only after Wi-Fi-only is cleared, so it starts without that restriction.
      dialog.dismiss();
      CrossWatchPlayerFragment.getViewModel(this.owner).setWifiOnly(false);
      CrossWatchPlayerFragment.getViewModel(this.owner).reload();
   }
}
