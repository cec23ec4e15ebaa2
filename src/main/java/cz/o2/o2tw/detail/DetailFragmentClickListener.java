/*
 * Click listener that ignores the clicked view and calls observeRelatedPrograms on the
 * ProgramDetailFragment3 it was built with.
 */
package cz.o2.o2tw.detail;

import android.view.View;

final class DetailFragmentClickListener implements View.OnClickListener {
    final ProgramDetailFragment3 detailFragment;

    DetailFragmentClickListener(ProgramDetailFragment3 detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        detailFragment.observeRelatedPrograms();
    }
}
