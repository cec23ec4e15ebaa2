/*
 * Builds sorted sets of SelectableValue from every track in every group of a TrackGroupArray:
 * languages as Locales ordered by LocaleComparator, bitrates ordered highest first by
 * BitrateComparator. Both create the set lazily and return null instead of an empty set. Entries
 * start unselected, and entries the comparator deems equal collapse to one.
 */
package cz.pelvalin.o2.o2tv.player.track;

import com.google.android.exoplayer2.source.TrackGroupArray;

import cz.pelvalin.o2.o2tv.player.model.SelectableValue;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

public final class TrackUtilsKt {

    @Nullable
    public static final SortedSet<SelectableValue<Locale>> getLocales(@NotNull TrackGroupArray receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        SortedSet<SelectableValue<Locale>> _result = (SortedSet) null;
        for (int trackGroup = 0, trackSize1 = receiver.length; trackGroup < trackSize1; trackGroup++) {
            for (int track = 0, trackSize0 = receiver.get(trackGroup).length; track < trackSize0; track++) {
                // Tracks without a language are skipped, so a null result means no track declared
                // one.
                if (receiver.get(trackGroup).getFormat(track).language != null) {

                    if (_result == null) {
                        _result = new TreeSet<>(LocaleComparator.INSTANCE);
                    }
                    _result.add(new SelectableValue<>(new Locale(receiver.get(trackGroup).getFormat(track).language), false, 2, null));
                }
            }
        }
        return _result;
    }

    @Nullable
    public static final SortedSet<SelectableValue<Integer>> getBitrates(@NotNull TrackGroupArray receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        SortedSet<SelectableValue<Integer>> _result = (SortedSet) null;
        for (int trackGroup = 0, trackSize1 = receiver.length; trackGroup < trackSize1; trackGroup++) {
            for (int track = 0, trackSize0 = receiver.get(trackGroup).length; track < trackSize0; track++) {
                // Every track contributes, so null is returned only when the array has no tracks.
                if (_result == null) {
                    _result = new TreeSet<>(BitrateComparator.INSTANCE);
                }
                // Two tracks with the same bitrate leave a single entry.
                _result.add(new SelectableValue<>(receiver.get(trackGroup).getFormat(track).bitrate, false, 2, null));

            }
        }
        return _result;
    }
}
