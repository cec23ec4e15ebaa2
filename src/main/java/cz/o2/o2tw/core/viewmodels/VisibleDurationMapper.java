/*
 * Maps a visibility flag to whether it applies given the current stream. The result is true only
 * when the input is true and the view model's stream reports a positive duration.
 */
package cz.o2.o2tw.core.viewmodels;

import android.arch.core.util.Function;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

final class VisibleDurationMapper<I, O> implements Function {
    final O2PlayerFragmentViewModel viewModel;

    VisibleDurationMapper(O2PlayerFragmentViewModel o2PlayerFragmentViewModel) {
        this.viewModel = o2PlayerFragmentViewModel;
    }

    public final boolean apply(Boolean bool) {
        Intrinsics.checkExpressionValueIsNotNull((Object) bool, "visible");
        boolean z = false;
        if (bool.booleanValue()) {
            MediaStream mediaStream = (MediaStream) this.viewModel.getStreamInfo().getValue();
            // A missing stream counts as duration 0. Example: visible true with duration 0 gives
            // false, and visible true with duration 1 gives true.
            if ((mediaStream != null ? mediaStream.getDuration() : 0L) <= 0L) {
                return z;
            }
            return true;
        }
        return z;
    }

    @Override
    public Object apply(Object o) {
        return apply((Boolean) o);
    }
}
