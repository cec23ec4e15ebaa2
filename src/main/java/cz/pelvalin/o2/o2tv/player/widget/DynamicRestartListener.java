/*
 * Click handler that seeks the dynamic control view to progress 0, then refreshes its buttons so
 * their visibility matches the new position.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.view.View;

final class DynamicRestartListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        DynamicPlayerControlView.applySeekProgress(this.view, 0);
        DynamicPlayerControlView.refreshButtons(this.view);
    }

    DynamicRestartListener(DynamicPlayerControlView view) {

        this.view = view;
    }

    final DynamicPlayerControlView view;
}
