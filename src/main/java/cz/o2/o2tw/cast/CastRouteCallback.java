/*
 * Media router callback that reacts to a route being added, removed or changed by asking
 * CastRouteManager to re-filter its route list and notify listeners; all three events take the
 * same path.
 */
package cz.o2.o2tw.cast;

import android.support.v7.media.MediaRouter;

public final class CastRouteCallback extends MediaRouter.Callback {
    CastRouteCallback() {
    }

    @Override
    public void onRouteChanged(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        CastRouteManager.updateRoutes(CastRouteManager.INSTANCE);
    }

    @Override
    public void onRouteAdded(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        CastRouteManager.updateRoutes(CastRouteManager.INSTANCE);
    }

    @Override
    public void onRouteRemoved(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        CastRouteManager.updateRoutes(CastRouteManager.INSTANCE);
    }
}
