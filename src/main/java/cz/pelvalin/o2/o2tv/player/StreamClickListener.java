/*
 * On click, passes the PlayerFragment2's current stream and context to the fragment's
 * onStreamSelected, and does nothing if either one is missing.
 */
package cz.pelvalin.o2.o2tv.player;

import android.content.Context;
import android.view.View;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

final class StreamClickListener implements View.OnClickListener {

    final PlayerFragment2 fragment;

    StreamClickListener(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaStream stream = (MediaStream) fragment.getViewModel().getStreamInfo().getValue();
        if (fragment.getContext() != null && stream != null) {
            // PlayerFragment2 puts this listener on its fullscreen button in onStart.
            PlayerFragment2 target = fragment;
            Context context = target.getContext();
            // A null second read of the context makes Intrinsics.throwNpe throw.
            if (context == null) {
                Intrinsics.throwNpe();
            }

            target.onStreamSelected(context, stream);
        }
    }
}
