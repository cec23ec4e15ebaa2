/*
 * Click handler that hides the owning fragment's description panel; the clicked view is not used.
 */
package cz.o2.o2tw.player.controls;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import cz.o2.o2tw.ResourceIds;

final class HideDescriptionListener implements View.OnClickListener {
   final PlayerControlsFragment owner;

   HideDescriptionListener(PlayerControlsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      ConstraintLayout layout = (ConstraintLayout)this.owner.findCachedView(ResourceIds.constraintLayout_description);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(layout, "constraintLayout_description");
      // 8 is View.GONE, so the panel also gives up its layout space, unlike INVISIBLE.
      layout.setVisibility(8);
   }
}
