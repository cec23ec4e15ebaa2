/*
 * Click handler that seeks the dynamic control view to getLiveEdge minus getSecondsBehindLive plus
 * 30, capped at getLiveEdge minus 300, then refreshes the view's buttons.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

final class DynamicFastForwardListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        // Example: edge 1000 and 200 behind give min(830, 700) = 700.
        DynamicPlayerControlView.applySeekProgress(
                this.view, Math.min(DynamicPlayerControlView.getLiveEdge(
                        this.view) - DynamicPlayerControlView.getSecondsBehindLive(this.view) + 30, DynamicPlayerControlView.getLiveEdge(
                        this.view) - 300));
        DynamicPlayerControlView.refreshButtons(this.view);
    }

    DynamicFastForwardListener(DynamicPlayerControlView view) {

        this.view = view;
    }

    final DynamicPlayerControlView view;
}
