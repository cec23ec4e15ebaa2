/*
 * Forwards each Boolean change, null included, to the controller's viewing timer through
 * onPlayStateChanged. When the controller has no viewing timer, the change is dropped.
 */
package cz.pelvalin.o2.o2tv.player.events;

import android.arch.lifecycle.Observer;

final class StreamSelectionObserver<T> implements Observer<Boolean> {
    final PlayerController controller;

    StreamSelectionObserver(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override
    public final void onChanged(Boolean bool) {
        PlayerController.ViewingTimer viewingTimer = this.controller.getViewingTimer();
        if (viewingTimer != null) {
            viewingTimer.onPlayStateChanged(bool);
        }
    }
}
