/*
 * Handler for the forward-skip button that moves the seek bar position ahead and passes the new
 * position to the control view's seekFromBar.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

import cz.pelvalin.o2.o2tv.player.ViewIds;

final class SeekForwardClickListener implements View.OnClickListener {
    final StaticPlayerControlView view;

    SeekForwardClickListener(StaticPlayerControlView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Skip 30 progress units forward, capped at the bar's maximum
        int newProgress = (((PlayerSeekBar) this.view.findCachedViewById(ViewIds.exo_seek_bar)).getProgress() + 30);
        // For example, progress 980 with max 1000 gives 1010, which is capped to 1000 before
        // seeking.
        if (newProgress > ((PlayerSeekBar) this.view.findCachedViewById(ViewIds.exo_seek_bar)).getMax()) {
            newProgress = ((PlayerSeekBar) this.view.findCachedViewById(ViewIds.exo_seek_bar)).getMax();
        }

        StaticPlayerControlView.seekFromBar(this.view, newProgress);
    }
}
