/*
 * Click listener that calls PvrProgramDetailFragment.observeRelatedPrograms on each click and
 * ignores the clicked view.
 */
package cz.o2.o2tw.detail;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final PvrProgramDetailFragment owner;

    ReloadClickListener(PvrProgramDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        this.owner.observeRelatedPrograms();
    }
}
