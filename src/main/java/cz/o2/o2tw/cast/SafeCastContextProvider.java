/*
 * Wraps CastContext.getSharedInstance so that a RuntimeException during initialization produces
 * null and an info log instead of propagating. The log message ties that failure to outdated
 * Google Play services. Callers must treat null as cast being unavailable.
 */
package cz.o2.o2tw.cast;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.framework.CastContext;

import kotlin.jvm.internal.Intrinsics;

public final class SafeCastContextProvider {
    public static final SafeCastContextProvider INSTANCE = new SafeCastContextProvider();

    private SafeCastContextProvider() {
    }

    public final CastContext getCastContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        CastContext castContext = (CastContext) null;
        try {
            return CastContext.getSharedInstance(context);
        } catch (RuntimeException unused) {
            Log.i("SafeCastContext", "There is an exception during initializing the CastContext. Google Play services update needed. Cast is not available.");
        }
        return castContext;
    }
}
