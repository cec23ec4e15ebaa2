/*
 * Stand-in for mediarouter-v7 (android.support.v7.media): MediaRouter. A host stand-in: it lists
 * the default (phone) route and ONE stand-in cast device route, a TV that supports remote playback
 * and the Google Cast categories. Selecting a route tells the registered callbacks, which is how
 * the Cast framework stand-in starts and ends its session.
 */
package android.support.v7.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouter {
    private static final int DEVICE_TYPE_UNKNOWN = 0;
    private static final int DEVICE_TYPE_TV = 1;
    /** Callback flag: report events of every route, not only of those matching the selector. */
    private static final int CALLBACK_FLAG_UNFILTERED_EVENTS = 2;
    /** Prefix of the Google Cast categories ("...CATEGORY_CAST" or "...CATEGORY_CAST/<appId>"). */
    private static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private static MediaRouter instance;

    private final Context applicationContext;
    private final RouteInfo defaultRoute;
    private final List<RouteInfo> routes;
    private final List<CallbackRecord> callbackRecords = new ArrayList<>();
    private RouteInfo selectedRoute;

    private MediaRouter(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.defaultRoute = new RouteInfo("DEFAULT_ROUTE", "Phone", DEVICE_TYPE_UNKNOWN, true,
                Arrays.asList("android.media.intent.category.LIVE_AUDIO", "android.media.intent.category.LIVE_VIDEO"));
        // The route list is fixed at these two; the library builds it from what its route
        // providers discover, so there routes can appear, change or vanish and fire onRouteAdded,
        // onRouteRemoved and onRouteChanged, which are never called here.
        RouteInfo castRoute = new RouteInfo("stand-in-cast-device", "Stand-in TV", DEVICE_TYPE_TV, false,
                Arrays.asList("android.media.intent.category.REMOTE_PLAYBACK", CATEGORY_CAST));
        this.routes = Collections.unmodifiableList(Arrays.asList(defaultRoute, castRoute));
        this.selectedRoute = defaultRoute;
    }

    /** One router per application (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized MediaRouter getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new MediaRouter(app);
        }
        return instance;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        if (selector == null || callback == null) {
            throw new IllegalArgumentException("selector and callback must not be null");
        }
        // Adding a callback again replaces its selector here, while the library merges the new
        // selector's categories into the old one; the flags are ORed in both.
        for (CallbackRecord record : callbackRecords) {
            if (record.callback == callback) {
                record.selector = selector;
                record.flags |= flags;
                return;
            }
        }
        callbackRecords.add(new CallbackRecord(selector, callback, flags));
    }

    public void removeCallback(Callback callback) {
        for (int i = callbackRecords.size() - 1; i >= 0; i--) {
            if (callbackRecords.get(i).callback == callback) {
                callbackRecords.remove(i);
            }
        }
    }

    public List<RouteInfo> getRoutes() {
        return routes;
    }

    public RouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    public void selectRoute(RouteInfo route) {
        if (route == null) {
            throw new IllegalArgumentException("route must not be null");
        }
        if (route == selectedRoute || !routes.contains(route)) {
            return;
        }
        RouteInfo previous = selectedRoute;
        selectedRoute = route;
        for (CallbackRecord record : new ArrayList<>(callbackRecords)) {
            if (record.reports(previous)) {
                record.callback.onRouteUnselected(this, previous);
            }
        }
        for (CallbackRecord record : new ArrayList<>(callbackRecords)) {
            if (record.reports(route)) {
                record.callback.onRouteSelected(this, route);
            }
        }
    }

    /** Goes back to the default route; the reason is not kept. */
    public void unselect(int reason) {
        // Any reason value is accepted here; the library throws IllegalArgumentException for a
        // value outside its UNSELECT_REASON constants.
        selectRoute(defaultRoute);
    }

    public abstract static class Callback {
        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteAdded(MediaRouter router, RouteInfo route) {
        }

        public void onRouteRemoved(MediaRouter router, RouteInfo route) {
        }

        public void onRouteChanged(MediaRouter router, RouteInfo route) {
        }
    }

    public static class RouteInfo {
        private final String id;
        private final String name;
        private final int deviceType;
        private final boolean isDefault;
        private final List<String> controlCategories;

        RouteInfo(String id, String name, int deviceType, boolean isDefault, List<String> controlCategories) {
            this.id = id;
            this.name = name;
            this.deviceType = deviceType;
            this.isDefault = isDefault;
            this.controlCategories = controlCategories;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public boolean isEnabled() {
            // Always true here; in the library a route's enabled state comes from its provider's
            // description.
            return true;
        }

        public boolean isDefault() {
            return isDefault;
        }

        /** A Cast route supports the plain Cast category and the one of any receiver application. */
        public boolean supportsControlCategory(String category) {
            if (category == null) {
                throw new IllegalArgumentException("category must not be null");
            }
            for (String supported : controlCategories) {
                if (supported.equals(category)
                        || (supported.equals(CATEGORY_CAST) && category.startsWith(CATEGORY_CAST + "/"))) {
                    return true;
                }
            }
            return false;
        }

        public boolean matchesSelector(MediaRouteSelector selector) {
            if (selector == null) {
                throw new IllegalArgumentException("selector must not be null");
            }
            for (String category : selector.getControlCategories()) {
                if (supportsControlCategory(category)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "MediaRouter.RouteInfo{ id=" + id + ", name=" + name + " }";
        }
    }

    private static final class CallbackRecord {
        final Callback callback;
        MediaRouteSelector selector;
        int flags;

        CallbackRecord(MediaRouteSelector selector, Callback callback, int flags) {
            this.selector = selector;
            this.callback = callback;
            this.flags = flags;
        }

        boolean reports(RouteInfo route) {
            return (flags & CALLBACK_FLAG_UNFILTERED_EVENTS) != 0 || route.matchesSelector(selector);
        }
    }
}
