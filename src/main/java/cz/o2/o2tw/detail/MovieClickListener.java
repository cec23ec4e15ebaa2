/*
 * Starts movie playback through PlayerLauncher when the view is clicked, taking the context from
 * the fragment held by the detail callback.
 */
package cz.o2.o2tw.detail;

import android.content.Context;
import android.view.View;

import cz.o2.o2tw.core.models.unity.Movie;
import cz.o2.o2tw.utils.PlayerLauncher;

/**
 * A tap on the movie's cover plays its trailer.
 */
final class MovieClickListener implements View.OnClickListener {
    final MovieDetailCallback callback;
    final Movie movie;

    MovieClickListener(MovieDetailCallback callback, Movie movie) {
        this.callback = callback;
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.callback.view.getContext();
        if (context != null) {
            // Mask 24 sets bits 8 and 16, so the last two arguments fall back to the launcher's
            // defaults; a fragment with no context launches nothing.
            PlayerLauncher.launchMovie$default(PlayerLauncher.INSTANCE, context, movie, true, null, null, 24, null);
        }
    }
}
