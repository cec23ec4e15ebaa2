/*
 * Click handler that seeks the dynamic control view to the getLiveEdge value, then refreshes its
 * buttons so their visibility follows the new position.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

final class DynamicSeekToEndListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        DynamicPlayerControlView.applySeekProgress(this.view, DynamicPlayerControlView.getLiveEdge(this.view));
        DynamicPlayerControlView.refreshButtons(this.view);

    }

    DynamicSeekToEndListener(DynamicPlayerControlView view) {

        this.view = view;
    }

    final DynamicPlayerControlView view;
}
