/*
 * Mirrors the player controller's visibility onto the mute and fullscreen buttons of a
 * PlayerFragment2, so both buttons appear and hide together with the controls.
 */
package cz.pelvalin.o2.o2tv.player;

import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerControlView;

final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {

    final PlayerFragment2 fragment;

    ControllerVisibilityListener(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // The controller's visibility value goes straight to setVisibility, so VISIBLE, INVISIBLE
        // or GONE carries over unchanged to each button.
        ImageButton button = (ImageButton) fragment.findCachedViewById(
                ViewIds.imageButton_mute);
        button.setVisibility(visibility);

        ImageButton button2 = (ImageButton) fragment.findCachedViewById(
                ViewIds.imageButton_fullscreen);
        button2.setVisibility(visibility);
    }
}
