/*
 * Opens the related dialog of the bound MovieDetailFragment on each click, whatever view was
 * clicked.
 */
package cz.o2.o2tw.detail;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final MovieDetailFragment presenter;

    DetailClickListener(MovieDetailFragment presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View clickedView)
    {
        MovieDetailFragment.showRelatedDialogOf(presenter);
    }

}
