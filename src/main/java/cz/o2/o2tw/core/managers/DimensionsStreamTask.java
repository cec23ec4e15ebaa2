/*
 * Background task that rebuilds a channel MediaStream for a requested position, choosing between
 * start-over and live playback. Positions more than 180 seconds in get a start-over source at that
 * offset; otherwise a live channel source is built. All details come from the current stream's
 * extras and its start and end times. Its "dimensions" extra is copied onto the new stream before
 * the ResolveCallback is called. If a required extra is missing, the task ends with a
 * NullPointerException and the callback is not called.
 */
package cz.o2.o2tw.core.managers;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.carousel2.StreamSourceFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

import java.util.HashMap;

final class DimensionsStreamTask extends Lambda implements Function1 {
    public final void perform(AnkoAsyncContext<PlaybackStreamManager> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");

        MediaStream mediaStream;
        String description;
        Long time;
        // The test is strictly greater than 180: a position of 181 starts over at that offset,
        // while 180 or less plays live.
        if (this.positionSeconds > 180L) {
            StreamSourceFactory streamFactory = PlaybackStreamManager.getStreamHelper(outer);
            HashMap<String, String> extras = currentStream.getExtras();
            if (extras == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Object key = extras.get("channel_key");
                if (key == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(key, "currentStream.extra!![Co\u2026ream.EXTRA_CHANNEL_KEY]!!");
                    String channelKey = (String) key;
                    String name = currentStream.getName();
                    extras = currentStream.getExtras();
                    if (extras == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        // image_uri is read without a null check, so the factory may receive null
                        // artwork.
                        String imageUri = extras.get("image_uri");
                        time = currentStream.getStartTime();
                        if (time == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            // Start and end times are multiplied by 1000 before going to the
                            // factory, so 1600000000 becomes 1600000000000.
                            long startTime = time * 1000L;
                            time = currentStream.getEndTime();
                            if (time == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                long endTime = time * 1000L;
                                // Unlike the times, the position is passed on without conversion.
                                long positionSeconds = this.positionSeconds;
                                extras = currentStream.getExtras();
                                if (extras == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    Object epgId = extras.get("epg_id");
                                    if (epgId == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        Intrinsics.checkExpressionValueIsNotNull(epgId, "currentStream.extra!![Co\u2026ts.Stream.EXTRA_EPG_ID]!!");
                                        // epg_id is stored as a String. A non-numeric value throws
                                        // NumberFormatException here, and the task ends without
                                        // calling the callback.
                                        long epgIdValue = Long.parseLong((String) epgId);
                                        extras = currentStream.getExtras();
                                        if (extras == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        } else {
                                            // description may be null and is passed through as it
                                            // is.
                                            description = extras.get("description");
                                            mediaStream = streamFactory.createStartOverSource(channelKey, name, imageUri, startTime, endTime, positionSeconds, epgIdValue, description);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // This branch reads the same values as the one above but calls
            // createChannelLiveSource, which takes no position.
            StreamSourceFactory streamFactory = PlaybackStreamManager.getStreamHelper(outer);
            HashMap<String, String> extras = currentStream.getExtras();
            if (extras == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Object key = extras.get("channel_key");
                if (key == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(key, "currentStream.extra!![Co\u2026ream.EXTRA_CHANNEL_KEY]!!");
                    String channelKey = (String) key;
                    String name = currentStream.getName();
                    extras = currentStream.getExtras();
                    if (extras == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        String imageUri = extras.get("image_uri");
                        time = currentStream.getStartTime();
                        if (time == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            long startTime = time * 1000L;
                            time = currentStream.getEndTime();
                            if (time == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                long endTime = time * 1000L;
                                extras = currentStream.getExtras();
                                if (extras == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    Object epgId = extras.get("epg_id");
                                    if (epgId == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        Intrinsics.checkExpressionValueIsNotNull(epgId, "currentStream.extra!![Co\u2026ts.Stream.EXTRA_EPG_ID]!!");
                                        long epgIdValue = Long.parseLong((String) epgId);
                                        extras = currentStream.getExtras();
                                        if (extras == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        } else {
                                            description = extras.get("description");
                                            mediaStream = streamFactory.createChannelLiveSource(channelKey, name, imageUri, startTime, endTime, epgIdValue, description);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Carry the video dimensions of the current stream over to the resolved one.
        HashMap<String, String> currentExtras = currentStream.getExtras();
        // The copy needs three things: the key in the current extras, a resolved stream, and an
        // extras map on that stream. If the new stream has no map, the dimensions are dropped.
        if (currentExtras != null && currentExtras.containsKey("dimensions") && mediaStream != null) {
            HashMap newExtras = mediaStream.getExtras();
            if (newExtras != null) {
                currentExtras = currentStream.getExtras();
                if (currentExtras == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Object dimensions = currentExtras.get("dimensions");
                if (dimensions == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                newExtras.put("dimensions", dimensions);
            }
        }

        // When the factory returns null, the callback is never called, so the caller gets no
        // reply.
        if (mediaStream != null) {
            callback.onStreamResolved(mediaStream);
        }
    }

    final PlaybackStreamManager outer;
    /**
     * This is the offset the caller chose; it is compared with 180 above and handed only to the
     * start-over source.
     */
    final long positionSeconds;
    final MediaStream currentStream;
    final StreamResolver.ResolveCallback callback;

    DimensionsStreamTask(PlaybackStreamManager outer, long positionSeconds, MediaStream currentStream, StreamResolver.ResolveCallback callback) {
        super(1);
        this.outer = outer;
        this.positionSeconds = positionSeconds;
        this.currentStream = currentStream;
        this.callback = callback;
    }

    /**
     * Adapts the task to Anko's Function1: it casts the receiver, runs perform and returns Unit.
     */
    @Override
    public Object invoke(Object receiver) {
        perform((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }
}
