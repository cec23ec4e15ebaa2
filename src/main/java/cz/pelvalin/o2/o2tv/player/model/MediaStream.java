/*
 * Immutable, serializable description of something to play: protocol, stream type, URIs, name,
 * timing, an optional track label and extras. Instances come from the Companion factories, one per
 * StreamType, each deriving duration and zeroing the fields its type does not use; the static mask
 * overloads fill omitted arguments with defaults before delegating to them. CrossWatchManager2
 * reads position as the starting elapsed time.
 */
package cz.pelvalin.o2.o2tv.player.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * duration is computed as follows:
 * - for livestream it is duration from start to end time
 * - for VOD, it is full duration of the stream
 * - for timeshift stream it is offset + duration from start to end time + window duration
 */
public final class MediaStream implements Serializable {

    public static final Companion Companion = new Companion(null);

    //region - instance variables
    private final StreamProtocol protocol;
    private final StreamType type;
    /**
     * The array reference is stored as given and getUris returns that same reference, so changing
     * its elements changes this stream.
     */
    private final String[] uris;
    private final String name;
    private final long duration;
    /**
     * Starting point that CrossWatchManager2.setCurrentStream copies into its elapsed time;
     * livestreams always get 0.
     */
    private final long position;
    /**
     * Among the factories, start and end are null only for VOD; the other types set both.
     */
    private final Long startTime;
    private final Long endTime;
    /**
     * offset and windowDuration are non-zero only for timeshift streams; the other factories pass
     * 0.
     */
    private final long offset;
    private final long windowDuration;
    private final TrackLabel label;
    /**
     * Label and extras are serialized with the stream; TrackLabel and HashMap are both
     * Serializable.
     */
    private final HashMap<String, String> extras;


    /**
     * Rejects null protocol, type, uris and name; startTime, endTime, label and extras may be null
     * and are stored as is.
     */
    protected MediaStream (StreamProtocol protocol, StreamType type, String[] uris, String name, long duration, long position, Long startTime, Long endTime, long offset, long windowDuration, TrackLabel label, HashMap<String, String> extras) {
        Intrinsics.checkParameterIsNotNull(protocol, "protocol");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(uris, "uris");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.protocol = protocol;
        this.type = type;
        this.uris = uris;
        this.name = name;
        this.duration = duration;
        this.position = position;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offset = offset;
        this.windowDuration = windowDuration;
        this.label = label;
        this.extras = extras;
    }

    /**
     * Default-argument overload: each set mask bit swaps one argument for its default before the
     * primary constructor runs: 0x8 name, 0x20 position to 0, 0x40 startTime and 0x80 endTime to
     * null, 0x100 offset and 0x200 windowDuration to 0, 0x400 label and 0x800 extras to null.
     * Example: mask 0x60 zeroes position and clears startTime.
     */
    public MediaStream(StreamProtocol protocol, StreamType type, String[] uris, String name, long duration, long position, Long startTime, Long endTime, long offset, long windowDuration, TrackLabel label, HashMap extras, int mask, DefaultConstructorMarker marker) {
        this(protocol, type, uris, (mask & 8) != 0 ? "" : name, duration, (mask & 0x20) != 0 ? 0L : position,
                (mask & 0x40) != 0 ? null : startTime, (mask & 0x80) != 0 ? null : endTime,
                (mask & 0x100) != 0 ? 0L : offset, (mask & 0x200) != 0 ? 0L : windowDuration,
                (mask & 0x400) != 0 ? null : label, (mask & 0x800) != 0 ? null : extras);
    }

    @Nullable
    public final TrackLabel getLabel() {
        return this.label;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getWindowDuration() {
        return this.windowDuration;
    }

    @Nullable
    public final Long getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final HashMap<String, String> getExtras() {
        return this.extras;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final StreamProtocol getProtocol() {
        return this.protocol;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final long getPosition() {
        return this.position;
    }

    @Nullable
    public final Long getStartTime() {
        return this.startTime;
    }

    @NotNull
    public final StreamType getType() {
        return this.type;
    }

    @NotNull
    public final String[] getUris() {
        return this.uris;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For VOD asset
         */
        @NotNull
        public final MediaStream createVod(@NotNull StreamProtocol protocol, @NotNull String[] uris, @NotNull String name, long duration, long position, @Nullable TrackLabel label, @Nullable HashMap<String, String> extras) {
            Intrinsics.checkParameterIsNotNull(protocol, "protocol");
            Intrinsics.checkParameterIsNotNull(uris, "uris");
            Intrinsics.checkParameterIsNotNull(name, "name");
            // VOD keeps the caller's duration and position and has no start or end time.
            return new MediaStream(protocol, StreamType.VOD, uris, name, duration, position, (Long) null, (Long) null, 0L, 0L, label, extras);
        }

        public static MediaStream createVod(MediaStream. Companion companion, StreamProtocol protocol, String[] uris, String name, long duration, long position, TrackLabel label, HashMap extras, int mask, Object marker) {
            // Mask bits for omitted arguments: 16 zeroes position, 32 clears label, 64 clears
            // extras; protocol, uris, name and duration have no default. Example: mask 48 yields
            // position 0 and no label.
            if ((mask & 16) != 0) {
                position = 0L;
            }

            if ((mask & 32) != 0) {
                label = (TrackLabel) null;
            }

            if ((mask & 64) != 0) {
                extras = (HashMap) null;
            }

            return companion.createVod(protocol, uris, name, duration, position, label, extras);
        }

        /**
         * For livestream, which is accessible in given time span
         */
        @NotNull
        public final MediaStream createLivestream(@NotNull StreamProtocol protocol, @NotNull String[] uris, @NotNull String name, long startTime, long endTime, @Nullable TrackLabel label, @Nullable HashMap<String, String> extras) {
            Intrinsics.checkParameterIsNotNull(protocol, "protocol");
            Intrinsics.checkParameterIsNotNull(uris, "uris");
            Intrinsics.checkParameterIsNotNull(name, "name");
            // Duration is end minus start and position starts at 0. Example: start 1000, end 4600
            // gives duration 3600.
            return new MediaStream(protocol, StreamType.LIVESTREAM, uris, name, endTime - startTime, 0L, startTime, endTime, 0L, 0L, label, extras);
        }

        public static MediaStream createLivestream(MediaStream. Companion companion, StreamProtocol protocol, String[] uris, String name, long startTime, long endTime, TrackLabel label, HashMap extras, int mask, Object marker) {
            // Only label (bit 32) and extras (bit 64) have defaults here.
            if ((mask & 32) != 0) {
                label = (TrackLabel) null;
            }

            if ((mask & 64) != 0) {
                extras = (HashMap) null;
            }

            return companion.createLivestream(protocol, uris, name, startTime, endTime, label, extras);
        }

        /**
         * For timeshift on livestream
         */
        @NotNull
        public final MediaStream createTimeshift(@NotNull StreamProtocol protocol, @NotNull String[] uris, @NotNull String name, long startTime, long endTime, long position, long offset, long windowDuration, @Nullable TrackLabel label, @Nullable HashMap<String, String> extras) {
            Intrinsics.checkParameterIsNotNull(protocol, "protocol");
            Intrinsics.checkParameterIsNotNull(uris, "uris");
            Intrinsics.checkParameterIsNotNull(name, "name");
            // Duration adds offset, the start-to-end span and the window. Example: offset 600,
            // start 1000, end 4600, window 1800 gives 600 + 3600 + 1800 = 6000.
            return new MediaStream(protocol, StreamType.TIMESHIFT, uris, name, offset + endTime - startTime + windowDuration, position, startTime, endTime, offset, windowDuration, label, extras);
        }

        public static MediaStream createTimeshift(MediaStream. Companion companion, StreamProtocol protocol, String[] uris, String name, long startTime, long endTime, long position, long offset, long windowDuration, TrackLabel label, HashMap extras, int mask, Object marker) {
            // Bits 32, 64 and 128 zero position, offset and windowDuration; bits 256 and 512 clear
            // label and extras. Example: mask 96 gives position 0 and offset 0.
            if ((mask & 32) != 0) {
                position = 0L;
            }

            if ((mask & 64) != 0) {
                offset = 0L;
            }

            if ((mask & 128) != 0) {
                windowDuration = 0L;
            }

            if ((mask & 256) != 0) {
                label = (TrackLabel) null;
            }

            if ((mask & 512) != 0) {
                extras = (HashMap) null;
            }

            return companion.createTimeshift(protocol, uris, name, startTime, endTime, position, offset, windowDuration, label, extras);
        }

        /**
         * For startover
         */
        @NotNull
        public final MediaStream createStartover(@NotNull StreamProtocol protocol, @NotNull String[] uris, @NotNull String name, long startTime, long endTime, long position, @Nullable TrackLabel label, @Nullable HashMap<String, String> extras) {
            Intrinsics.checkParameterIsNotNull(protocol, "protocol");
            Intrinsics.checkParameterIsNotNull(uris, "uris");
            Intrinsics.checkParameterIsNotNull(name, "name");
            // Same span-based duration as a livestream, but the caller's position is kept instead
            // of 0. Example: start 1000, end 4600, position 120 gives duration 3600 at position
            // 120.
            return new MediaStream(protocol, StreamType.STARTOVER, uris, name, endTime - startTime, position, startTime, endTime, 0L, 0L, label, extras);
        }

        public static MediaStream createStartover(MediaStream. Companion companion, StreamProtocol protocol, String[] uris, String name, long startTime, long endTime, long position, TrackLabel label, HashMap extras, int mask, Object marker) {
            // Bit 32 zeroes position, 64 clears label and 128 clears extras.
            if ((mask & 32) != 0) {
                position = 0L;
            }

            if ((mask & 64) != 0) {
                label = (TrackLabel) null;
            }

            if ((mask & 128) != 0) {
                extras = (HashMap) null;
            }

            return companion.createStartover(protocol, uris, name, startTime, endTime, position, label, extras);
        }
    }
}
