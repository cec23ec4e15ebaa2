/*
 * Holds the ProgramDetailFragment3 passed in at construction and forwards each click to it without
 * looking at the clicked view.
 */
package cz.o2.o2tw.detail;

import android.view.View;

/**
 * Each click calls the fragment's more dimension programs handler.
 */
final class DetailFragmentClickListener3 implements View.OnClickListener {
    final ProgramDetailFragment3 detailFragment;

    DetailFragmentClickListener3(ProgramDetailFragment3 detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        detailFragment.onMoreDimensionProgramsClick();
    }
}
