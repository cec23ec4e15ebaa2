/*
 * Restores immersive mode on a PlayerActivity whenever the system UI leaves fullscreen.
 */
package cz.pelvalin.o2.o2tv.player;

import android.view.View;

final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    final PlayerActivity activity;

    SystemUiListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // A cleared bit means the system bars have come back. While the bit is still set, nothing
        // is done.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            PlayerActivity.applyImmersiveMode(activity);
        }
    }
}
