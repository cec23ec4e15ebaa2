/*
 * Background task that rebuilds a player MediaStream from the program guide. It takes the stream's
 * channel_key extra and end time and finds the matching Program. If the program has already ended
 * it builds a catch-up EPG source, and if it is still running it builds a live channel source. The
 * result, or null when no program matches, goes to the ResolveListener on the thread doAsync runs
 * it on. It reads PlaybackStreamManager's context, channel repository and stream factory through
 * that class's static accessors.
 */
package cz.o2.o2tw.core.managers;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.carousel2.ChannelRepository;
import cz.o2.o2tw.carousel2.ProgramRepository;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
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

import java.util.HashMap;

/**
 * Implements Function1 so the task can be handed to Anko doAsync; invoke casts the receiver and
 * forwards it to perform.
 */
final class ChannelStreamTask extends Lambda implements Function1 {
    public final void perform(AnkoAsyncContext<PlaybackStreamManager> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");

        // A repository is looked up on each run, from the database singleton tied to the manager's
        // context.
        ProgramRepository repository = ProgramRepository.Companion.getInstance(AppDatabase.Companion.getInstance(PlaybackStreamManager.getContext(outer)));
        HashMap<String, String> extras = currentStream.getExtras();
        // A missing extras map, channel_key or end time throws NullPointerException inside this
        // background task, and then the listener is never called.
        if (extras == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Object channelKeyValue = extras.get("channel_key");
            if (channelKeyValue == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(channelKeyValue, "currentStream.extra!![Co\u2026ream.EXTRA_CHANNEL_KEY]!!");
                String channelKey = (String) channelKeyValue;
                Long endTime = currentStream.getEndTime();
                if (endTime == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // The end time is multiplied by 1000 before the lookup, so 1500000000 becomes
                    // 1500000000000, the same scale as the System.currentTimeMillis() comparison
                    // below.
                    Program program = repository.findProgram(channelKey, endTime * 1000L);
                    if (program != null) {
                        MediaStream mediaStream;
                        // Program end is compared with the current wall-clock time: a program that
                        // has ended is played as an EPG source, and a running one is played live.
                        if (program.getEnd() < System.currentTimeMillis()) {
                            ChannelRepository cRepository = PlaybackStreamManager.getPlaybackDao(outer);
                            // The channel is looked up only in this branch, because only
                            // createEpgSource takes it.
                            Channel channel = cRepository.findChannel(program.getChannelKey());
                            StreamSourceFactory streamFactory = PlaybackStreamManager.getStreamHelper(outer);
                            // The extras are read again, and the same channel_key is checked again
                            // and reused as the source's channel key.
                            extras = currentStream.getExtras();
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
                                    channelKey = (String) key;
                                    String programName = program.getName();
                                    BillingUrlBuilder factory = BillingUrlBuilder.instance;
                                    // The artwork URL is the program's title picture joined onto
                                    // the configured image base URI.
                                    String imageBaseUri = AppPreferences.BaseUriConfig.instance.getImageBaseUri();
                                    String url = factory.joinUrl(imageBaseUri, program.getTitlePicture());
                                    long start = program.getStart();
                                    long end = program.getEnd();
                                    long epgId = program.getEpgId();
                                    // startMillis is left null, so the saved watch position is
                                    // used. The epg id is boxed for this factory method.
                                    mediaStream = streamFactory.createEpgSource(channelKey, programName, url, start, end, Long.valueOf(epgId), null, program.getLongDescription(), channel);
                                }
                            }
                        } else {
                            StreamSourceFactory streamFactory = PlaybackStreamManager.getStreamHelper(outer);
                            extras = currentStream.getExtras();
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
                                    channelKey = (String) key;
                                    String programName = program.getName();
                                    BillingUrlBuilder factory = BillingUrlBuilder.instance;
                                    String imageBaseUri = AppPreferences.BaseUriConfig.instance.getImageBaseUri();
                                    String url = factory.joinUrl(imageBaseUri, program.getTitlePicture());
                                    long start = program.getStart();
                                    long end = program.getEnd();
                                    long epgId = program.getEpgId();
                                    // The live source takes the epg id as a primitive and gets
                                    // neither a channel nor a start position.
                                    mediaStream = streamFactory.createChannelLiveSource(channelKey, programName, url, start, end, epgId, program.getLongDescription());
                                }
                            }
                        }

                        // Called once per successful run, with the source from whichever branch
                        // ran.
                        listener.onStreamResolved(mediaStream);
                    } else {
                        // No program covers that channel and end time, so the listener receives
                        // null.
                        listener.onStreamResolved((MediaStream) null);
                    }
                }
            }
        }
    }

    /**
     * These are captured at construction and read once on the background thread.
     */
    final PlaybackStreamManager outer;
    final MediaStream currentStream;
    final StreamResolver.ResolveListener listener;

    ChannelStreamTask(PlaybackStreamManager outer, MediaStream currentStream, StreamResolver.ResolveListener listener) {
        super(1);
        this.outer = outer;
        this.currentStream = currentStream;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object receiver) {
        perform((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }
}
