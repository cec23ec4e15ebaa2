/*
 * Declares main-thread entry points for loading MediaData, either as given or at a position in
 * milliseconds. Results come back through the single-method MediaCallback or PositionCallback.
 * Subclasses reach the constructor's Context through getContext.
 */
package cz.o2.o2tw.cast.loader;

import android.content.Context;
import android.support.annotation.MainThread;

import cz.o2.o2tw.cast.model.MediaData;

public class MediaLoader {
    private final Context context;

    public MediaLoader(Context context) {
        this.context = context;
    }

    @MainThread
    public void load(MediaData mediaData, MediaCallback callback) {
        throw null;
    }

    @MainThread
    public void loadAtPosition(MediaData mediaData, long positionMs, PositionCallback callback) {
        throw null;
    }

    protected final Context getContext() {
        return context;
    }

    public interface PositionCallback {
        void onMediaLoaded(MediaData mediaData);
    }

    public interface MediaCallback {
        void onMediaLoaded(MediaData mediaData);
    }
}
