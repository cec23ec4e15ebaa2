/*
 * Resolves a MediaStream through callbacks; the base implementation does no lookup and answers
 * synchronously on the calling thread. resolveStream hands back the given stream unchanged, while
 * resolveStreamListener always reports null. Both reject null arguments via Kotlin intrinsics
 * before calling back. The Context is kept for subclasses through getContext.
 */
package cz.pelvalin.o2.o2tv.player.control;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;

import kotlin.jvm.internal.Intrinsics;

public class StreamResolver {

    private final Context context;

    public StreamResolver(@NonNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    protected final Context getContext() {
        return this.context;
    }

    @MainThread
    public void resolveStream(@NonNull MediaStream currentStream, long currentTimestamp, @NonNull ResolveCallback callback) {
        Intrinsics.checkParameterIsNotNull(currentStream, "currentStream");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // The callback fires before this method returns; currentTimestamp is not used here.
        callback.onStreamResolved(currentStream);
    }

    @MainThread
    public void resolveStreamListener(@NonNull MediaStream currentStream, @NonNull ResolveListener callback) {
        Intrinsics.checkParameterIsNotNull(currentStream, "currentStream");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // Null is the not-resolved outcome the listener contract allows.
        callback.onStreamResolved(null);
    }


    public interface ResolveCallback {

        /**
         * This callback may not return stream object if the current stream cannot be resolved.
         */
        void onStreamResolved(@Nullable MediaStream stream);
    }

    public interface ResolveListener {

        /**
         * This callback may not return stream object if the current stream cannot be resolved.
         */
        void onStreamResolved(@Nullable MediaStream stream);
    }
}
