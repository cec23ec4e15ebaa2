/*
 * Adapts the Cast RemoteMediaClient progress callback to a two-argument Kotlin function supplied
 * at construction.
 */
package cz.o2.o2tw.cast.handler;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

final class ProgressForwarder implements RemoteMediaClient.ProgressListener {
    private final kotlin.jvm.functions.Function2 progressCallback;

    ProgressForwarder(kotlin.jvm.functions.Function2 progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public final void onProgressUpdated(long progress, long duration) {
        // Both values are boxed as Long and passed in order: progress first, duration second.
        this.progressCallback.invoke(Long.valueOf(progress), Long.valueOf(duration));
    }
}
