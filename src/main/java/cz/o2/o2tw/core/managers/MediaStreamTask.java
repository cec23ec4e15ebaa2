/*
 * Background task behind CastMediaProvider.loadAtPosition that turns a cast MediaData item into a
 * new stream for a given position. Items more than 180000 ms (three minutes) in get a start-over
 * source at that position; the others get a live channel source. The media's subtitle serves as
 * the channel key. Its start and end times are already in milliseconds and go to the factory
 * unchanged. The resulting stream is mapped back to MediaData before the PositionCallback is
 * called.
 */
package cz.o2.o2tw.core.managers;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.cast.loader.MediaLoader;
import cz.o2.o2tw.cast.model.MediaData;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.text.CastMediaMapperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class MediaStreamTask extends Lambda implements Function1 {
    public final void perform(AnkoAsyncContext<CastMediaProvider> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");

        MediaStream stream;
        String title;
        String cid;
        // For example, 180000 ms plays live, while 180001 ms starts over at that position.
        if (this.positionMs > 180000L) {
            StreamSourceFactory streamFactory = CastMediaProvider.getStreamFactory(outer);
            // The subtitle is used as the channel id. If the subtitle, start time, end time or
            // epg_id is null, a NullPointerException is thrown and the callback is never called.
            cid = mediaData.getSubtitle();
            if (cid == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                title = mediaData.getTitle();
                // image_uri is cast without a null check and may be null.
                String imageUri = (String) mediaData.getExtras().get("image_uri");
                Long time = mediaData.getStartTimeMs();
                if (time == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    long startTimeMs = time;
                    time = mediaData.getEndTimeMs();
                    if (time == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        long endTimeMs = time;
                        long position = this.positionMs;
                        Object epgId = mediaData.getExtras().get("epg_id");
                        if (epgId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(epgId, "currentMedia.extras[Cons\u2026ts.Stream.EXTRA_EPG_ID]!!");
                            // epg_id is stored as a String and parsed here, so a non-numeric value
                            // throws NumberFormatException.
                            stream = streamFactory.createStartOverSource(cid, title, imageUri, startTimeMs, endTimeMs, position, Long.parseLong((String) epgId), null);
                        }
                    }
                }
            }
        } else {
            StreamSourceFactory streamFactory = CastMediaProvider.getStreamFactory(outer);
            cid = mediaData.getSubtitle();
            if (cid == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                title = mediaData.getTitle();
                String imageUri = (String) mediaData.getExtras().get("image_uri");
                Long time = mediaData.getStartTimeMs();
                if (time == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    long startTimeMs = time;
                    time = mediaData.getEndTimeMs();
                    if (time == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        long endTimeMs = time;
                        Object epgId = mediaData.getExtras().get("epg_id");
                        if (epgId == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(epgId, "currentMedia.extras[Cons\u2026ts.Stream.EXTRA_EPG_ID]!!");
                            // Neither branch passes a description, and the live source does not
                            // receive the position.
                            stream = streamFactory.createChannelLiveSource(cid, title, imageUri, startTimeMs, endTimeMs, Long.parseLong((String) epgId), null);
                        }
                    }
                }
            }
        }

        // A null stream from the factory leaves the callback uncalled.
        if (stream != null) {
            callback.onMediaLoaded(CastMediaMapperKt.toCastMediaData(stream));
        }
    }

    /**
     * These are captured at construction and read once on the background thread.
     */
    final CastMediaProvider outer;
    final long positionMs;
    final MediaData mediaData;
    final MediaLoader.PositionCallback callback;

    MediaStreamTask(CastMediaProvider outer, long positionMs, MediaData mediaData, MediaLoader.PositionCallback callback) {
        super(1);
        this.outer = outer;
        this.positionMs = positionMs;
        this.mediaData = mediaData;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object receiver) {
        perform((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }
}
