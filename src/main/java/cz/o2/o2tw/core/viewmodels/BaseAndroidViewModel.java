package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.CallSuper;

import cz.o2.o2tw.core.models.OnLoginStateChangedListener;
import cz.o2.o2tw.core.models.OnPortfolioChangedListener;
import cz.o2.o2tw.core.models.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAndroidViewModel extends AndroidViewModel {
    private final OnLoginStateChangedListener connectionListener;
    private final OnPortfolioChangedListener stateListener;

    protected void onNetworkChanged(boolean z) {
    }

    protected void onPause() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    /**
     * The constructor registers both listeners in the static UserPreferences. They stay registered
     * until dispose runs.
     */
    public BaseAndroidViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.connectionListener = new BooleanCallbackAdapter(this);
        this.stateListener = new ViewModelCallbacks(this);
        UserPreferences.addLoginStateListener(this.connectionListener);
        UserPreferences.addPortfolioListener(this.stateListener);
    }

    @CallSuper
    public final void dispose() {
        UserPreferences.removeLoginStateListener(this.connectionListener);
        UserPreferences.removePortfolioListener(this.stateListener);
    }

    @Override
    @CallSuper
    protected void onCleared() {
        super.onCleared();
    }
}
