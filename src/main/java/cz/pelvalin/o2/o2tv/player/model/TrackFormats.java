/*
 * Collects the choices offered for video bitrate, audio language and subtitle language as sets of
 * SelectableValue. fromTrackInfo walks the renderers of a MappedTrackInfo, asks the player for
 * each renderer's type, builds the matching set through TrackUtilsKt, then adds a leading entry to
 * video and subtitles. Any set can be null when the source has no matching tracks. equals and
 * hashCode compare the three sets, treating null as a value.
 */
package cz.pelvalin.o2.o2tv.player.model;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import cz.pelvalin.o2.o2tv.player.track.TrackUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;

public final class TrackFormats {

    private final Set<SelectableValue<Integer>> videoBitrates;
    private final Set<SelectableValue<Locale>> audioLocales;
    private final Set<SelectableValue<Locale>> subtitleLocales;
    
    public static final Companion Companion = new Companion(null);

    //region - constructor
    public TrackFormats() {
        // Mask 7 sets bits 1, 2 and 4, so all three sets become null.
        this((Set) null, (Set) null, (Set) null, 7, null);
    }

    public TrackFormats(@Nullable Set<SelectableValue<Integer>> videoBitrates, @Nullable Set<SelectableValue<Locale>> audioLocales, @Nullable Set<SelectableValue<Locale>> subtitleLocales) {
        this.videoBitrates = videoBitrates;
        this.audioLocales = audioLocales;
        this.subtitleLocales = subtitleLocales;
    }

    public TrackFormats(@Nullable Set videoBitrates, @Nullable Set audioLocales, @Nullable Set subtitleLocales, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears videoBitrates, bit 2 audioLocales and bit 4 subtitleLocales.
        this((mask & 1) != 0 ? null : videoBitrates,
                (mask & 2) != 0 ? null : audioLocales,
                (mask & 4) != 0 ? null : subtitleLocales);
    }
    //endregion    //region - getters

    @Nullable
    public final Set<SelectableValue<Locale>> getAudioLocales() {
        return this.audioLocales;
    }

    @Nullable
    public final Set<SelectableValue<Locale>> getSubtitleLocales() {
        return this.subtitleLocales;
    }

    @Nullable
    public final Set<SelectableValue<Integer>> getVideoBitrates() {
        return this.videoBitrates;
    }
    //endregion    //region - equals impl

    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TrackFormats) {
                TrackFormats that = (TrackFormats) other;
                if (Intrinsics.areEqual(this.videoBitrates, that.videoBitrates) && Intrinsics.areEqual(this.audioLocales, that.audioLocales) && Intrinsics.areEqual(this.subtitleLocales, that.subtitleLocales)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }    //endregion    //region - hashCode impl

    public int hashCode() {
        Set set = this.videoBitrates;
        // Combines as (video * 31 + audio) * 31 + subtitles, a null set counting 0; example:
        // hashes 2, 3, 5 give (62 + 3) * 31 + 5 = 2020.
        int result = (set != null ? set.hashCode() : 0) * 31;
        set = this.audioLocales;
        result = (result + (set != null ? set.hashCode() : 0)) * 31;
        set = this.subtitleLocales;
        result = result + (set != null ? set.hashCode() : 0);
        return result;
    }    //endregion    //region - toString

    @NotNull
    public String toString() {
        return "TrackFormats(videoBitrates=" + this.videoBitrates + ", audioLocales=" + this.audioLocales + ", subtitleLocales=" + this.subtitleLocales + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final TrackFormats fromTrackInfo(@Nullable SimpleExoPlayer player, @Nullable MappingTrackSelector.MappedTrackInfo trackInfo) {
            SortedSet all = (SortedSet) null;
            SortedSet audios = (SortedSet) null;
            SortedSet subtitles = (SortedSet) null;


            // A null trackInfo skips the loop and yields all-null formats.
            if (trackInfo != null) {
                int count = trackInfo.getRendererCount();

                for (int i = 0; i < count; i++) {
                    Integer rendererType;
                    try {
                        if (player != null) {
                            // With a null player no renderer type is known, so no set is filled.
                            rendererType = player.getRendererType(i);
                        } else {
                            rendererType = null;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // A renderer index the player does not have ends the whole scan; sets
                        // built so far are kept.
                        e.printStackTrace();
                        break;
                    }

                    if (rendererType != null && rendererType == C.TRACK_TYPE_VIDEO) {
                        // Each matching renderer replaces the earlier set, so with two video
                        // renderers only the last one's bitrates remain.
                        all = TrackUtilsKt.getBitrates(trackInfo.getTrackGroups(i));
                        if (all != null) {
                            // Integer.MAX_VALUE sorts first under the descending
                            // BitrateComparator, adding an entry ahead of every lower bitrate.
                            all.add(new SelectableValue<>(Integer.valueOf(Integer.MAX_VALUE), false, 2, null));
                        }
                    } else if (rendererType != null && rendererType == C.TRACK_TYPE_AUDIO) {
                        // Audio gets no extra entry, so it stays null when no audio track declares
                        // a language.
                        audios = TrackUtilsKt.getLocales(trackInfo.getTrackGroups(i));
                    } else if (rendererType != null && rendererType == C.TRACK_TYPE_TEXT) {
                        subtitles = TrackUtilsKt.getLocales(trackInfo.getTrackGroups(i));
                        if (subtitles != null) {
                            // LocaleComparator places Locale.ROOT first, giving subtitles an extra
                            // leading entry.
                            subtitles.add(new SelectableValue<>(LocaleConstants.Companion.getRootLocale(), false, 2, null));
                        }
                    }
                }
            }

            return new TrackFormats(all, audios, subtitles);
        }
    }
}
