/*
 * Shared listener that refreshes CastRouteManager's routes on each Cast state change, ignoring the
 * new state value; initialize registers it.
 */
package cz.o2.o2tw.cast;

import com.google.android.gms.cast.framework.CastStateListener;

final class CastStateChangeListener implements CastStateListener {
    public static final CastStateChangeListener INSTANCE = new CastStateChangeListener();

    CastStateChangeListener() {
    }

    @Override
    public final void onCastStateChanged(int i) {
        CastRouteManager.updateRoutes(CastRouteManager.INSTANCE);
    }
}
