/*
 * Singleton that keeps process-wide cast state in static fields: the MediaRouter set by
 * initialize, the filtered and name-sorted list of cast routes, and the change listeners. Route
 * callbacks, cast-state changes and the foreground event all lead into updateRoutes, which
 * rebuilds the list from the router and then calls each listener. initialize must run before
 * selecting a route, refreshing, or querying the selected route, since those throw
 * UninitializedPropertyAccessException while the router is unset. hasRoutes and getRoutes work
 * earlier and see the empty initial list.
 */
package cz.o2.o2tw.cast;

import android.content.Context;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.media.MediaRouter.RouteInfo;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CastRouteManager {
    public static final CastRouteManager INSTANCE = new CastRouteManager();
    /**
     * Unset until initialize runs; each read of it checks for null and throws instead of returning
     * null.
     */
    private static MediaRouter mediaRouter;
    /**
     * Replaced as a whole by refreshRoutes or setRoutes rather than edited in place; it starts
     * empty, so hasRoutes() is false before any discovery.
     */
    private static List<? extends RouteInfo> routes = CollectionsKt.emptyList();
    /**
     * Called after each route refresh and after the background clear; the list allows duplicates.
     */
    private static final List<Function0<Unit>> listeners = new ArrayList();
    private static final CastRouteCallback routeCallback = new CastRouteCallback();
    private static final MediaRouteSelector routeSelector;

    private CastRouteManager() {
    }

    static {
        // Matches routes that support remote playback or the cast category for the configured
        // receiver app id. It is built at class load, so ChromecastHelper's options must be ready
        // before this class is first used.
        MediaRouteSelector build = new MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").addControlCategory(CastMediaControlIntent.categoryForCast(ChromecastHelper.INSTANCE.getChromecastOptions().getChromecastApplicationId())).build();
        Intrinsics.checkExpressionValueIsNotNull((Object) build, "MediaRouteSelector.Build…Id))\n            .build()");
        routeSelector = build;
    }

    // Static accessors used by the listener classes of this package
    public static final MediaRouter getMediaRouter(CastRouteManager manager) {
        // The manager argument is unused; the static router is read directly, and an unset router
        // throws rather than returning null.
        MediaRouter router = mediaRouter;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
            throw null;
        }
        return router;
    }

    public static final void setRoutes(CastRouteManager manager, List newRoutes) {
        routes = newRoutes;
    }

    public static final MediaRouteSelector getRouteSelector(CastRouteManager manager) {
        return routeSelector;
    }

    public static final CastRouteCallback getRouteCallback(CastRouteManager manager) {
        return routeCallback;
    }

    public static final void notifyListeners(CastRouteManager manager) {
        manager.invokeListeners();
    }

    public static final void updateRoutes(CastRouteManager manager) {
        manager.refreshRoutes();
    }

    public final List<RouteInfo> getRoutes() {
        return (List<RouteInfo>) routes;
    }

    public final boolean hasRoutes() {
        return !routes.isEmpty();
    }

    public final void initialize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The application context is used so that the static router is not tied to an Activity's
        // lifetime.
        MediaRouter instance = MediaRouter.getInstance(context.getApplicationContext());
        Intrinsics.checkExpressionValueIsNotNull((Object) instance, "MediaRouter.getInstance(…ntext.applicationContext)");
        mediaRouter = instance;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "context.applicationContext");
        // A null CastContext (see SafeCastContextProvider) means neither the visibility listener
        // nor the cast-state listener is registered, so no callback of this package starts
        // refreshing the route list.
        CastContext castContext = SafeCastContextProvider.INSTANCE.getCastContext(applicationContext);
        if (castContext != null) {
            castContext.addAppVisibilityListener(new CastAppVisibilityListener());
        }
        Context applicationContext1 = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext1, "context.applicationContext");
        castContext = SafeCastContextProvider.INSTANCE.getCastContext(applicationContext1);
        if (castContext != null) {
            castContext.addCastStateListener(CastStateChangeListener.INSTANCE);
        }
    }

    /**
     * A null id unselects the current route. A non-null id selects the matching route from the
     * filtered list, and an id not in that list does nothing. For example, with routes [a, b], "b"
     * selects b, "c" is ignored and null unselects. Only the not-found case skips reading the
     * router, so it is the only case that does not throw before initialize.
     */
    public final void selectRoute(String str) {
        MediaRouter mediaRouter;
        if (str != null) {
            // Linear search for the first route whose id equals str; next ends as null when no
            // route matches.
            Iterator it = routes.iterator();
            Object next;
            while (true) {
                if (it.hasNext()) {
                    next = it.next();
                    if (Intrinsics.areEqual((Object) ((RouteInfo) next).getId(), (Object) str)) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            RouteInfo routeInfo = (RouteInfo) next;
            if (routeInfo != null) {
                mediaRouter = CastRouteManager.mediaRouter;
                if (mediaRouter != null) {
                    mediaRouter.selectRoute(routeInfo);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
                    throw null;
                }
            }
            return;
        }
        mediaRouter = CastRouteManager.mediaRouter;
        if (mediaRouter != null) {
            mediaRouter.unselect(1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
            throw null;
        }
    }

    public final void addListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listeners.add(listener);
    }

    /**
     * Removal uses equals and drops only the first match, so pass the same function instance that
     * was added.
     */
    public final void removeListener(Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listeners.remove(listener);
    }

    // Only a selected TV route that supports remote playback counts as a cast route
    public final RouteInfo getSelectedRoute() {
        RouteInfo routeInfo = null;
        MediaRouter mediaRouter = CastRouteManager.mediaRouter;
        if (mediaRouter != null) {
            RouteInfo selectedRoute = mediaRouter.getSelectedRoute();
            Intrinsics.checkExpressionValueIsNotNull((Object) selectedRoute, "mMediaRouter.selectedRoute");
            // Each check uses a fresh getSelectedRoute() call. The route is returned only if it
            // passes both the device-type check and the remote-playback check; otherwise null is
            // returned.
            if (selectedRoute.getDeviceType() == 1) {
                mediaRouter = CastRouteManager.mediaRouter;
                if (mediaRouter != null) {
                    if (mediaRouter.getSelectedRoute().supportsControlCategory("android.media.intent.category.REMOTE_PLAYBACK")) {
                        mediaRouter = CastRouteManager.mediaRouter;
                        if (mediaRouter != null) {
                            routeInfo = mediaRouter.getSelectedRoute();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
                    throw null;
                }
            }
            return routeInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
        throw null;
    }

    public final boolean isCastSelected() {
        // Goes through INSTANCE, so it throws like getSelectedRoute when the router is unset.
        return INSTANCE.getSelectedRoute() != null;
    }

    // Keeps enabled TV routes that support remote playback, sorted by name
    private final void refreshRoutes() {
        Iterable routes;
        MediaRouter mediaRouter = CastRouteManager.mediaRouter;
        if (mediaRouter != null) {
            // For example, an enabled TV named "Living room" that supports remote playback is
            // kept, while a disabled TV or a non-TV speaker is dropped. The kept routes are then
            // ordered by RouteNameComparator.
            routes = mediaRouter.getRoutes();
            Intrinsics.checkExpressionValueIsNotNull(routes, "(mMediaRouter.routes)");
            Collection arrayList = new ArrayList();
            for (Object next : routes) {
                RouteInfo routeInfo = (RouteInfo) next;
                Intrinsics.checkExpressionValueIsNotNull((Object) routeInfo, "it");
                if (routeInfo.getDeviceType() == 1 && routeInfo.isEnabled() && routeInfo.supportsControlCategory("android.media.intent.category.REMOTE_PLAYBACK")) {
                    arrayList.add(next);
                }
            }
            // The new sorted list replaces the old one before the listeners run, so they read the
            // updated routes.
            CastRouteManager.routes = CollectionsKt.sortedWith(arrayList, new RouteNameComparator());
            invokeListeners();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMediaRouter");
        throw null;
    }

    private final void invokeListeners() {
        // Listeners are copied first so that a listener which adds or removes listeners while it
        // is being called cannot cause a ConcurrentModificationException in this loop.
        Iterable arrayList = new ArrayList(listeners);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
    }
}
