/*
 * Click listener that passes every click to PvrProgramDetailFragment.onMoreRelatedProgramsClick,
 * whichever view was clicked.
 */
package cz.o2.o2tw.detail;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final PvrProgramDetailFragment owner;

    RetryClickListener(PvrProgramDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        this.owner.onMoreRelatedProgramsClick();
    }
}
