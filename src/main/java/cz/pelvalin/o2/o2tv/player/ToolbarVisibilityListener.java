/*
 * Shows and hides the toolbar together with the player controller.
 */
package cz.pelvalin.o2.o2tv.player;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerControlView;

final class ToolbarVisibilityListener implements PlayerControlView.VisibilityListener {

    final PlayerFragment owner;
    final View view;

    ToolbarVisibilityListener(PlayerFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // The toolbar is looked up on every change inside the view given at construction, not
        // through the fragment, so that view must contain it.
        Toolbar toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbar.setVisibility(visibility);
    }
}
