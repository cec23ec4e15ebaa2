/*
 * Finds the first renderer index whose type matches, scanning from 0 up to the renderer count, and
 * returns -1 when none does. Example: renderers video, audio, text and an audio type query give 1.
 */
package cz.pelvalin.o2.o2tv.player.track;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

public final class PlayerUtilsKt {

    public static final int findRendererIndex(@NotNull SimpleExoPlayer receiver, final int rendererType) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Iterable rendererRange = RangesKt.until(0, receiver.getRendererCount());

        Iterator _result = rendererRange.iterator();
        Object _result1 = null;
        while (_result.hasNext()) {
            Object _result0 = _result.next();
            if (receiver.getRendererType(((Number) _result0).intValue()) == rendererType) {
                _result1 = _result0;
                break;
            }
        }
        Integer _result2 = (Integer) _result1;
        // -1 also results when the player has no renderers.
        return _result2 != null ? _result2.intValue() : -1;
    }
}
