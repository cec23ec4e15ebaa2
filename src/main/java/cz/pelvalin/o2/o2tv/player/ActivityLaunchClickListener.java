/*
 * Handles a click in a PlayerFragment2 by reading the stream held in its view model and, when both
 * that stream and the fragment's context exist, passing them to startPlayer on PlayerActivity's
 * companion.
 */
package cz.pelvalin.o2.o2tv.player;

import android.content.Context;
import android.view.View;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

final class ActivityLaunchClickListener implements View.OnClickListener {

    final PlayerFragment2 fragment;

    ActivityLaunchClickListener(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaStream stream = (MediaStream) fragment.getViewModel().getStreamInfo().getValue();
        // A click with no stream loaded, or while the fragment has no context, does nothing.
        if (fragment.getContext() != null && stream != null) {
            PlayerActivity.Companion companion = PlayerActivity.Companion;
            Context context = fragment.getContext();
            // The context is read a second time; if that read is null, Intrinsics.throwNpe throws
            // instead of starting the player.
            if (context == null) {
                Intrinsics.throwNpe();
            }

            companion.startPlayer(context, stream);
        }
    }
}
