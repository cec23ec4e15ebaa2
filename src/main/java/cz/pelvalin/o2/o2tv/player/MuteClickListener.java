/*
 * Flips the view model's reloading flag on each click.
 */
package cz.pelvalin.o2.o2tv.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class MuteClickListener implements View.OnClickListener {

    final PlayerFragment owner;

    MuteClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // A current value of null counts as false, so the first click sets the flag to true.
        owner.getViewModel().setReloading(
                !Intrinsics.areEqual(
                        owner.getViewModel().isReloading().getValue(),
                        true)
        );
    }
}
