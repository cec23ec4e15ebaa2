/*
 * Click handler that seeks 30 back from the current point, capped at getLiveEdge minus 300 and
 * floored at 0.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

final class DynamicRewindListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        // Example: edge 1000 and 100 behind give min(870, 700) = 700; with edge 200 the cap is
        // -100, so the max below clamps it to 0.
        int target = Math.min(
                DynamicPlayerControlView.getLiveEdge(this.view) - DynamicPlayerControlView.getSecondsBehindLive(this.view) - 30, DynamicPlayerControlView.getLiveEdge(this.view) - 300);
        DynamicPlayerControlView.applySeekProgress(this.view, Math.max(target, 0));
        DynamicPlayerControlView.refreshButtons(this.view);
    }

    DynamicRewindListener(DynamicPlayerControlView view) {

        this.view = view;
    }

    final DynamicPlayerControlView view;
}
