/*
 * Shows the fragment's loading progress bar while the observed flag is true, and removes it from
 * the layout otherwise.
 */
package cz.pelvalin.o2.o2tv.player;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;

final class LoadingProgressObserver<T> implements Observer<Boolean> {

    final PlayerFragment owner;

    LoadingProgressObserver(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean loading) {
        ProgressBar progressBar = (ProgressBar) owner.findCachedView(
                ViewIds.loadingProgressBar);
        // null counts as not loading, and GONE rather than INVISIBLE frees the space the bar
        // takes.
        progressBar
                .setVisibility((loading != null && loading) ? View.VISIBLE : View.GONE);
    }
}
