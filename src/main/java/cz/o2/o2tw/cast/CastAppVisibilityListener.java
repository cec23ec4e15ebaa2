/*
 * Keeps route discovery tied to app visibility. In the foreground it refreshes CastRouteManager's
 * route list and registers the shared route callback with its selector. In the background it
 * unregisters that callback, empties the route list and notifies listeners.
 */
package cz.o2.o2tw.cast;

import com.google.android.gms.cast.framework.AppVisibilityListener;

import kotlin.collections.CollectionsKt;

public final class CastAppVisibilityListener implements AppVisibilityListener {
    CastAppVisibilityListener() {
    }

    @Override
    public void onAppEnteredForeground() {
        CastRouteManager.updateRoutes(CastRouteManager.INSTANCE);
        CastRouteManager.getMediaRouter(CastRouteManager.INSTANCE).addCallback(CastRouteManager.getRouteSelector(CastRouteManager.INSTANCE), CastRouteManager.getRouteCallback(CastRouteManager.INSTANCE), 4);
    }

    @Override
    public void onAppEnteredBackground() {
        CastRouteManager.getMediaRouter(CastRouteManager.INSTANCE).removeCallback(CastRouteManager.getRouteCallback(CastRouteManager.INSTANCE));
        // Routes are cleared before listeners are notified, so the listeners already see
        // hasRoutes() as false.
        CastRouteManager.setRoutes(CastRouteManager.INSTANCE, CollectionsKt.emptyList());
        CastRouteManager.notifyListeners(CastRouteManager.INSTANCE);
    }
}
