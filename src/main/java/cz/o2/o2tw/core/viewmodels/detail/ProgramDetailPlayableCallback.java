/*
 * Runs on the UI thread after ProgramDetailPlaybackStarter has built a stream, and reports through
 * the starter's callback whether a stream was produced.
 */
package cz.o2.o2tw.core.viewmodels.detail;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProgramDetailPlayableCallback extends Lambda implements Function1 {

    final ProgramDetailPlaybackStarter parent;
    final MediaStream playbackItem;

    ProgramDetailPlayableCallback(ProgramDetailPlaybackStarter parent, MediaStream playbackItem) {
        super(1);
        this.parent = parent;
        this.playbackItem = playbackItem;
    }

    public final void notifyPlayable(ProgramDetailViewModel it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Passes true only when the prepared stream is non-null; the view model argument is
        // null-checked but otherwise unused.
        parent.callback.invoke(playbackItem != null);
    }

    @Override
    public Object invoke(Object o) {
        // A non-ProgramDetailViewModel argument fails here with ClassCastException.
        notifyPlayable((ProgramDetailViewModel) o);
        return Unit.INSTANCE;
    }
}
