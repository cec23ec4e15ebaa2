/*
 * Resource observer for a PVR program. Loading and error states are ignored, and only a successful
 * load makes the owning fragment refresh its record button; the loaded data itself is not used.
 */
package cz.o2.o2tw.player.controls;

import cz.o2.o2tw.common.Resource.ResourceObserver;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

public final class PvrProgramCallback extends ResourceObserver<PvrProgram> {
   final PlayerControlsFragment owner;

   PvrProgramCallback(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onLoading() {
   }

   @Override
   public void onError(int code, String message) {
   }

   @Override
   public void onSuccess(PvrProgram data) {
      PlayerControlsFragment.onRecordButtonChanged(this.owner);
   }
}
