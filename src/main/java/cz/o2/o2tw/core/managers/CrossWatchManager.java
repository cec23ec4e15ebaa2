/*
 * Saves the playback position of VOD and timeshift streams. The player base class calls
 * onStreamTick on a worker thread. That method pulls the entity id and content type from the
 * stream's extras and enqueues them, with the position, into CrossWatchJobIntentService. The
 * service unpacks the Intent extras in its onHandleWork work thread and passes them to
 * SaveWatchPositionAction, which executes the request there rather than inside the tick.
 */
package cz.o2.o2tw.core.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.WorkerThread;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2;
import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.pelvalin.o2.o2tv.player.model.StreamType;
import cz.o2.o2tw.text.IfAllNotNullKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CrossWatchManager extends CrossWatchManager2 {

    public static final class CrossWatchJobIntentService extends JobIntentService {

        public static final class JobEnqueuer {
            private JobEnqueuer() {
            }

            public JobEnqueuer(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Packs the three values into an Intent and enqueues it under job id 1918.
             * JobIntentService requires the same id for every enqueue of a given service class.
             */
            public final void enqueue(Context context, int entityId, String contentType, double position) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(contentType, "contentType");
                Intent work = new Intent(context, JobIntentService.class);
                work.putExtra("extra-entity-id", entityId);
                work.putExtra("extra-content-type", contentType);
                work.putExtra("extra-position", position);
                JobIntentService.enqueueWork(context, CrossWatchJobIntentService.class, 1918, work);
            }
        }

        @Override
        protected void onHandleWork(Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            // Missing extras fall back to -1 and -1.0, which SaveWatchPositionAction rejects as
            // negative. entityId and position are boxed from primitives and are never null, while
            // contentType is null when its extra is absent.
            Integer entityId = intent.getIntExtra("extra-entity-id", -1);
            String contentType = intent.getStringExtra("extra-content-type");
            Double position = intent.getDoubleExtra("extra-position", -1.0);
            IfAllNotNullKt.ifAllNotNull(entityId, contentType, position, SaveWatchPositionAction.instance);
        }

        public static final JobEnqueuer companion = new JobEnqueuer(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final Context appContext;

    @Override
    @WorkerThread
    protected void onStreamTick(final MediaStream stream, final long seconds) {
        Intrinsics.checkParameterIsNotNull(stream, "stream");
        Log.d("CrossWatchManager", "Handled request to save stream position on " + seconds + " seconds");
        // Only VOD and TIMESHIFT positions are saved; ticks for other stream types are only
        // logged.
        if (stream.getType() == StreamType.VOD || stream.getType() == StreamType.TIMESHIFT) {
            int entityId;
            String contentType;
            // Any failure while reading the extras prints the stack trace and skips saving for
            // this tick. Examples are a missing key, or an entity_id such as "abc" that
            // Integer.parseInt rejects; "42" becomes 42.
            try {
                HashMap<String, String> extras = stream.getExtras();
                String entityIdStr = extras != null ? extras.get("entity_id") : null;
                if (entityIdStr == null) {
                    throw new NullPointerException("Stream does not contains ENTITY_ID in extras");
                }
                entityId = Integer.parseInt(entityIdStr);
                extras = stream.getExtras();
                contentType = extras != null ? extras.get("content_type") : null;
                if (contentType == null) {
                    throw new NullPointerException("Stream does not contains EXTRA_CONTENT_TYPE in extras");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The seconds are sent as a double, so 95 becomes 95.0, using the context given to the
            // constructor.
            CrossWatchJobIntentService.companion.enqueue(appContext, entityId, contentType, (double) seconds);
        }
    }

    public static final Companion companion = new Companion(null);

    public CrossWatchManager(Context context, final long stallThreshold) {
        super(stallThreshold);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.appContext = context;
    }

    // Default-arguments constructor: bit 2 of the mask selects the default threshold of 10.
    public CrossWatchManager(Context context, long stallThreshold, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? 10L : stallThreshold);
    }
}
