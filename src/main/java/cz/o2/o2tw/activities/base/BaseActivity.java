package cz.o2.o2tw.activities.base;

import android.arch.lifecycle.Observer;
import android.support.v7.app.AppCompatActivity;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.core.models.VersionCheckHolder;
import cz.o2.o2tw.core.models.unity.VersionCheck;
import cz.o2.o2tw.tracking.TrackingState;

import net.hockeyapp.android.CrashManager;

public abstract class BaseActivity extends AppCompatActivity implements TrackingState {

    private Listener listener;

    private final Observer<VersionCheck> versionObserver;

    /**
     * Registers on every resume, passing the update subclass defined beside this one.
     */
    private final void registerHockeyApp() {
        CrashManager.register(this, "", new HockeyUpdateDisabled());
    }

    @Override
    public boolean isLive() {
        return TrackingState.super.isLive();
    }

    @Override
    public boolean isTracked() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public String getContentId() {
        return null;
    }

    public Listener getListener() {
        return this.listener;
    }

    public void applyTheme() {
        TrackingState.super.sendEvent();
    }

    public void clearTheme() {
        TrackingState.super.flushEvents();
    }

    @Override
    public void onBackPressed() {
        // Events are flushed before super, which may finish the activity.
        clearTheme();
        super.onBackPressed();
    }

    /**
     * The listener starts as the shared no-op one.
     */
    public BaseActivity() {
        Listener listener = NoOpListener.INSTANCE;
        this.listener = listener;
        this.versionObserver = new VersionCheckObserver<>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register only when an app id is configured (none is in this build: the first commit held
        // HockeyApp's template placeholder, which the library refuses)
        if ("".length() > 0) {
            registerHockeyApp();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getListener is used rather than the field, so a subclass override is what gets added
        // here and removed in onStop.
        L.setLanguage(this, "cs", getListener());
        applyTheme();
        // Bound to this activity's lifecycle, so updates arrive only while started.
        VersionCheckHolder.instance.getVersionCheckLiveData().observe(this, this.versionObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.removeListener(getListener());
        // Removes every observer this activity owns on that LiveData, not just versionObserver.
        VersionCheckHolder.instance.getVersionCheckLiveData().removeObservers(this);
    }

}
