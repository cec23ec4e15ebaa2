/*
 * Passes each emitted remote-device list, null included, straight to the owning fragment's
 * remote-devices adapter, which is fetched again on every change.
 */
package cz.o2.o2tw.player.controls;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.core.models.view.remote.RemoteDevice;

import java.util.List;

final class RemoteDevicesObserver<T> implements Observer<List<? extends RemoteDevice>> {
   final PlayerControlsFragment owner;

   RemoteDevicesObserver(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(List<? extends RemoteDevice> it) {
      PlayerControlsFragment.getRemoteDevicesAdapter(this.owner).setItems(it);
   }
}
