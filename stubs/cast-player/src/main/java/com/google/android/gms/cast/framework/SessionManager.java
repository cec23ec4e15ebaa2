/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): SessionManager, a
 * host stand-in. Selecting the stand-in cast route in the MediaRouter starts a CastSession on it
 * (cast state CONNECTING, then CONNECTED); going back to another route ends it (NOT_CONNECTED).
 * startSessionOnStandInDevice() is the stand-in's own way for a test to start a session.
 */
package com.google.android.gms.cast.framework;

import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

public class SessionManager {
    private final CastContext castContext;
    private final MediaRouter router;
    private final MediaRouteSelector castSelector;
    private CastSession currentSession;
    private MediaRouter.RouteInfo sessionRoute;

    SessionManager(CastContext castContext, MediaRouter router, MediaRouteSelector castSelector) {
        this.castContext = castContext;
        this.router = router;
        this.castSelector = castSelector;
        router.addCallback(castSelector, new RouteSelectionCallback(), 0);
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /** Stand-in only: selects the stand-in cast device route, which starts a session on it. */
    public void startSessionOnStandInDevice() {
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if (!route.isDefault() && route.matchesSelector(castSelector)) {
                router.selectRoute(route);
                return;
            }
        }
        throw new IllegalStateException("No stand-in cast device route");
    }

    private void startSession(MediaRouter.RouteInfo route) {
        if (currentSession != null) {
            endSession();
        }
        CastSession session = new CastSession();
        currentSession = session;
        sessionRoute = route;
        castContext.setCastState(CastState.CONNECTING);
        session.setConnected(true);
        castContext.setCastState(CastState.CONNECTED);
    }

    private void endSession() {
        CastSession session = currentSession;
        currentSession = null;
        sessionRoute = null;
        session.setConnected(false);
        castContext.setCastState(CastState.NOT_CONNECTED);
    }

    private final class RouteSelectionCallback extends MediaRouter.Callback {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (!route.isDefault()) {
                startSession(route);
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
            if (currentSession != null && route == sessionRoute) {
                endSession();
            }
        }
    }
}
