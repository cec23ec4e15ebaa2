/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): CastContext, a
 * host stand-in. getSharedInstance reads the OptionsProvider class named in the manifest meta-data
 * "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME" (default options if there is
 * none), keeps the cast state (the one stand-in device makes it NOT_CONNECTED until a session
 * starts), tells app visibility from the started activities, and owns the SessionManager.
 */
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final Context applicationContext;
    private final SessionManager sessionManager;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();
    private final List<AppVisibilityListener> appVisibilityListeners = new ArrayList<>();
    private int castState;
    private int startedActivities;

    private CastContext(Context applicationContext, CastOptions castOptions) {
        this.applicationContext = applicationContext;
        String appId = castOptions.getReceiverApplicationId();
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(appId != null ? CastMediaControlIntent.categoryForCast(appId) : CastMediaControlIntent.CATEGORY_CAST)
                .build();
        MediaRouter router = MediaRouter.getInstance(applicationContext);
        this.sessionManager = new SessionManager(this, router, selector);
        this.castState = CastState.NO_DEVICES_AVAILABLE;
        for (MediaRouter.RouteInfo route : router.getRoutes()) {
            if (!route.isDefault() && route.matchesSelector(selector)) {
                this.castState = CastState.NOT_CONNECTED;
            }
        }
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(new VisibilityTracker());
        }
    }

    /** One instance per application (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized CastContext getSharedInstance(Context context) {
        // Works on any thread; the Cast SDK's getSharedInstance throws IllegalStateException when
        // called off the main thread.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Replaces the instance when the application context differs, whereas the Cast SDK builds
        // one instance and returns it ever after.
        if (sharedInstance == null || sharedInstance.applicationContext != app) {
            sharedInstance = new CastContext(app, readCastOptions(app));
        }
        return sharedInstance;
    }

    private static CastOptions readCastOptions(Context app) {
        String providerName = null;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            providerName = metaData != null ? metaData.getString(OPTIONS_PROVIDER_KEY) : null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Falls back to default options when the manifest names no provider; the Cast SDK throws
        // IllegalStateException instead.
        if (providerName == null) {
            return new CastOptions.Builder().build();
        }
        try {
            Class<?> providerClass = Class.forName(providerName, true, app.getClassLoader());
            OptionsProvider provider = (OptionsProvider) providerClass.getDeclaredConstructor().newInstance();
            return provider.getCastOptions(app);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("CastStateListener can't be null.");
        }
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    public void addAppVisibilityListener(AppVisibilityListener listener) {
        if (listener == null) {
            throw new NullPointerException("AppVisibilityListener can't be null.");
        }
        appVisibilityListeners.add(listener);
    }

    public int getCastState() {
        return castState;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** Called by the SessionManager; listeners hear of each change at once, on the caller's thread. */
    void setCastState(int newState) {
        if (newState == castState) {
            return;
        }
        castState = newState;
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(newState);
        }
    }

    private final class VisibilityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                for (AppVisibilityListener listener : new ArrayList<>(appVisibilityListeners)) {
                    listener.onAppEnteredForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                for (AppVisibilityListener listener : new ArrayList<>(appVisibilityListeners)) {
                    listener.onAppEnteredBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
