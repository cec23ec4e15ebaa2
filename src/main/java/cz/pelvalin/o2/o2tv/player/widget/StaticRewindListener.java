/*
 * Click handler that seeks the static control view 30 seconds back from the seek bar's current
 * progress, clamped at 0.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

import cz.pelvalin.o2.o2tv.player.ViewIds;

final class StaticRewindListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        PlayerSeekBar exoSeekBar = (PlayerSeekBar) this.view.findCachedViewById(ViewIds.exo_seek_bar);
        // Example: progress 20 gives -10, so the seek goes to 0.
        int progress = exoSeekBar.getProgress() - 30;

        StaticPlayerControlView.seekFromBar(this.view, progress < 0 ? 0 : progress);
    }

    StaticRewindListener(StaticPlayerControlView view) {

        this.view = view;
    }

    final StaticPlayerControlView view;
}
