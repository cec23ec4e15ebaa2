/*
 * Decides how a media stream is resolved before playback. For start-over and live streams, the
 * work is handed to a background task created with a stream position. Time-shift streams handed to
 * the listener variant are resolved by a separate background task. All other types get an
 * immediate answer on the calling thread. The database-backed ChannelRepository, the
 * StreamSourceFactory and the context are exposed through static accessors so the tasks can reach
 * them.
 */
package cz.o2.o2tw.core.managers;

import android.content.Context;

import cz.pelvalin.o2.o2tv.player.control.StreamResolver;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamType;
import cz.o2.o2tw.carousel2.ChannelRepository;
import cz.o2.o2tw.carousel2.StreamSourceFactory;
import cz.o2.o2tw.core.database.AppDatabase;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

public final class PlaybackStreamManager extends StreamResolver {
   private final StreamSourceFactory streamHelper = new StreamSourceFactory();
   private final AppDatabase database;
   /**
    * Built from the AppDatabase singleton for this context in the constructor.
    */
   private final ChannelRepository playbackDao;

   public PlaybackStreamManager(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.database = AppDatabase.Companion.getInstance(context);
      ChannelRepository repository = ChannelRepository.Companion.getInstance(this.database);
      this.playbackDao = repository;
   }

   // Accessors used by the background stream tasks.
   public static final Context getContext(PlaybackStreamManager manager) {
      return manager.getContext();
   }

   public static final ChannelRepository getPlaybackDao(PlaybackStreamManager manager) {
      return manager.playbackDao;
   }

   private final void resolveStreamAsync(MediaStream stream, long positionSeconds, ResolveCallback callback) {
      // Anko's doAsync runs the task on a background thread. The task receives this manager, the
      // position, the stream and the callback, so the result reaches the callback from that task.
      AsyncKt.doAsync(this, null, new DimensionsStreamTask(this, positionSeconds, stream, callback));
   }

   public static final StreamSourceFactory getStreamHelper(PlaybackStreamManager manager) {
      return manager.streamHelper;
   }

   @Override
   public void resolveStream(MediaStream currentStream, long positionSeconds, ResolveCallback callback) {
      Intrinsics.checkParameterIsNotNull(currentStream, "currentStream");
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      StreamType type = currentStream.getType();
      // Only STARTOVER and LIVESTREAM go to the background. Every other type is returned
      // unchanged, right away, on the caller's thread.
      switch(type) {
      case STARTOVER:
      case LIVESTREAM:
         this.resolveStreamAsync(currentStream, positionSeconds, callback);
         break;
      default:
         callback.onStreamResolved(currentStream);
      }

   }

   @Override
   public void resolveStreamListener(MediaStream currentStream, ResolveListener callback) {
      Intrinsics.checkParameterIsNotNull(currentStream, "currentStream");
      Intrinsics.checkParameterIsNotNull(callback, "callback");
      StreamType type = currentStream.getType();
      // Only TIMESHIFT streams are resolved. Any other type gets null through the listener right
      // away.
      switch(type) {
      case TIMESHIFT:
         AsyncKt.doAsync(this, null, new ChannelStreamTask(this, currentStream, callback));
         break;
      default:
         callback.onStreamResolved((MediaStream)null);
      }

   }
}
