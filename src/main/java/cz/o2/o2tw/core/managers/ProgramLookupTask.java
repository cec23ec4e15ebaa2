/*
 * Background task behind CastMediaProvider.load that replaces a cast item with one built from the
 * program guide. It uses the media's subtitle as the channel key and its end time in milliseconds
 * to find the Program. When the program has ended it builds an EPG source that carries the channel
 * record; while the program is running it builds a live channel source. The stream is mapped back
 * to MediaData, and the MediaCallback receives null when no program or stream results. If a
 * required value is missing, the task throws before the callback is reached.
 */
package cz.o2.o2tw.core.managers;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.cast.loader.MediaLoader;
import cz.o2.o2tw.cast.model.MediaData;
import cz.o2.o2tw.carousel2.ChannelRepository;
import cz.o2.o2tw.carousel2.ProgramRepository;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.text.CastMediaMapperKt;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.common.BillingUrlBuilder;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;

final class ProgramLookupTask extends Lambda implements Function1 {
    public final void perform(AnkoAsyncContext<CastMediaProvider> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");

        ProgramRepository repository = ProgramRepository.Companion.getInstance(AppDatabase.Companion.getInstance(CastMediaProvider.getContext(outer)));
        String channelKey = mediaData.getSubtitle();
        if (channelKey == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Long endTime = mediaData.getEndTimeMs();
            if (endTime == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                // Unlike ChannelStreamTask, the end time is passed without conversion, because
                // getEndTimeMs already returns milliseconds.
                Program program = repository.findProgram(channelKey, endTime);
                String imageBaseUri;
                String cid;
                if (program != null) {
                    MediaStream stream;
                    // A program whose end is before the current wall-clock time becomes an EPG
                    // source with a null start position; a running program becomes a live source.
                    if (program.getEnd() < System.currentTimeMillis()) {
                        ChannelRepository cRepository = CastMediaProvider.getRepository(outer);
                        // Only the EPG source takes the channel, so it is looked up only in this
                        // branch.
                        Channel channel = cRepository.findChannel(program.getChannelKey());
                        StreamSourceFactory streamFactory = CastMediaProvider.getStreamFactory(outer);
                        channelKey = mediaData.getSubtitle();
                        if (channelKey == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        cid = channelKey;
                        String programName = program.getName();
                        BillingUrlBuilder factory = BillingUrlBuilder.instance;
                        imageBaseUri = AppPreferences.BaseUriConfig.instance.getImageBaseUri();
                        // The artwork URL is the program's title picture joined onto the
                        // configured image base URI.
                        String imageUrl = factory.joinUrl(imageBaseUri, program.getTitlePicture());
                        long start = program.getStart();
                        long end = program.getEnd();
                        long epgId = program.getEpgId();
                        stream = streamFactory.createEpgSource(cid, programName, imageUrl, start, end, Long.valueOf(epgId), (Long) null, program.getLongDescription(), channel);
                    } else {
                        StreamSourceFactory streamFactory = CastMediaProvider.getStreamFactory(outer);
                        channelKey = mediaData.getSubtitle();
                        if (channelKey == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        cid = channelKey;
                        String programName = program.getName();
                        BillingUrlBuilder factory = BillingUrlBuilder.instance;
                        imageBaseUri = AppPreferences.BaseUriConfig.instance.getImageBaseUri();
                        String imageUrl = factory.joinUrl(imageBaseUri, program.getTitlePicture());
                        long start = program.getStart();
                        long end = program.getEnd();
                        long epgId = program.getEpgId();
                        stream = streamFactory.createChannelLiveSource(cid, programName, imageUrl, start, end, epgId, program.getLongDescription());
                    }

                    MediaData castMedia;
                    // A null stream is reported as null rather than skipped, so callers of load
                    // still get an answer.
                    if (stream != null) {
                        castMedia = CastMediaMapperKt.toCastMediaData(stream);
                    } else {
                        castMedia = null;
                    }

                    callback.onMediaLoaded(castMedia);
                } else {
                    // No program matched the channel key and end time.
                    callback.onMediaLoaded((MediaData) null);
                }
            }
        }
    }

    final CastMediaProvider outer;
    final MediaData mediaData;
    final MediaLoader.MediaCallback callback;

    ProgramLookupTask(CastMediaProvider outer, MediaData mediaData, MediaLoader.MediaCallback callback) {
        super(1);
        this.outer = outer;
        this.mediaData = mediaData;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object receiver) {
        perform((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }
}
