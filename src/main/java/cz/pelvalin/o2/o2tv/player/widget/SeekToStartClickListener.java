/*
 * Button handler that passes bar position 0 to the control view's seekFromBar, whatever the
 * current progress.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

final class SeekToStartClickListener implements View.OnClickListener {
    final StaticPlayerControlView view;

    SeekToStartClickListener(StaticPlayerControlView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        StaticPlayerControlView.seekFromBar(this.view, 0);
    }
}
