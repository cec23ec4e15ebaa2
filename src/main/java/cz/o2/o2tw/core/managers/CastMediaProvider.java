/*
 * Resolves cast media into playable HLS stream data for the cast loader. loadAtPosition and load
 * look at the media's StreamType. Start-over and live items are handed to MediaStreamTask or
 * ProgramLookupTask on a background thread through Anko doAsync. Other types are answered at once
 * on the calling thread. Those tasks read the provider's context, channel repository and stream
 * factory through the static accessors below, so the constructor must have set all three before
 * any load call.
 */
package cz.o2.o2tw.core.managers;

import android.content.Context;

import cz.pelvalin.o2.o2tv.player.model.StreamProtocol;
import cz.o2.o2tw.cast.loader.MediaLoader;
import cz.o2.o2tw.cast.model.MediaData;
import cz.o2.o2tw.cast.model.StreamType;
import cz.o2.o2tw.carousel2.ChannelRepository;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

public final class CastMediaProvider extends MediaLoader {
    private final ChannelRepository repository;
    private final StreamSourceFactory streamFactory;
    private final AppDatabase database;

    /**
     * These static accessors let the task classes in this package read the provider's private
     * state; each returns the field of the instance passed in.
     */
    public static final Context getContext(CastMediaProvider $this) {
        return $this.getContext();
    }

    public static final ChannelRepository getRepository(CastMediaProvider $this) {
        return $this.repository;
    }

    public static final StreamSourceFactory getStreamFactory(CastMediaProvider $this) {
        return $this.streamFactory;
    }

    /**
     * Returns at once. The callback runs later from the background task, and only when that task
     * produced a stream.
     */
    private final void resolveStream(MediaData mediaData, long positionMs, final PositionCallback callback) {
        AsyncKt.doAsync(this, null, new MediaStreamTask(this, positionMs, mediaData, callback));
    }

    @Override
    public void loadAtPosition(MediaData currentMedia, long positionMs, PositionCallback callback) {
        Intrinsics.checkParameterIsNotNull(currentMedia, "currentMedia");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        StreamType type = currentMedia.getType();
        // Only start-over and live media need a new stream for the new position; any other type,
        // such as a VOD item, is passed back unchanged.
        switch (type) {
            case STARTOVER:
            case LIVESTREAM:
                resolveStream(currentMedia, positionMs, callback);
                break;
            default:
                callback.onMediaLoaded(currentMedia);
                break;
        }
    }

    @Override
    public void load(final MediaData currentMedia, final MediaCallback callback) {
        Intrinsics.checkParameterIsNotNull(currentMedia, "currentMedia");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        StreamType type = currentMedia.getType();
        // TIMESHIFT is included here, unlike in loadAtPosition. Every other type gets a null
        // result, so callers of load must handle null.
        switch (type) {
            case STARTOVER:
            case LIVESTREAM:
            case TIMESHIFT:
                AsyncKt.doAsync(this, null, new ProgramLookupTask(this, currentMedia, callback));
                break;
            default:
                callback.onMediaLoaded((MediaData) null);
                break;
        }
    }

    public CastMediaProvider(Context context) {
        super(context);
        // The null check runs only after super(context) has already received the context.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.streamFactory = new StreamSourceFactory(StreamProtocol.HLS);
        // The database is obtained before the repository, because the repository is built from it.
        this.database = AppDatabase.Companion.getInstance(context);
        this.repository = ChannelRepository.Companion.getInstance(this.database);
    }
}
