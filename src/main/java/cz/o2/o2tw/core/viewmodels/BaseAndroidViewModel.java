/*
 * View model base that follows login-state and portfolio changes. The constructor registers two
 * listener objects with the shared UserPreferences instance, and dispose removes those same two
 * objects. Subclasses override only the empty hooks they need.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.CallSuper;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.models.UserPreferences.OnLoginStateChangedListener;
import cz.o2.o2tw.core.models.UserPreferences.OnPortfolioChangedListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAndroidViewModel extends AndroidViewModel {
    private final OnLoginStateChangedListener loginStateListener;
    private final OnPortfolioChangedListener stateListener;

    /**
     * Empty hook for subclasses to override. The login listener built in the constructor is given
     * this instance.
     */
    protected void onLoginStateChanged(boolean loggedIn) {
    }

    protected void onPause() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    public BaseAndroidViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Both listeners are kept in final fields so that dispose can pass the same objects back
        // to the remove methods.
        this.loginStateListener = new BooleanCallbackAdapter(this);
        this.stateListener = new ViewModelCallbacks(this);
        UserPreferences.instance.addLoginStateListener(this.loginStateListener);
        UserPreferences.instance.addPortfolioListener(this.stateListener);
    }

    /**
     * Only dispose unregisters the listeners; onCleared just calls super. The listeners therefore
     * stay registered with UserPreferences until dispose is called.
     */
    @CallSuper
    public final void dispose() {
        UserPreferences.instance.removeLoginStateListener(this.loginStateListener);
        UserPreferences.instance.removePortfolioListener(this.stateListener);
    }

    @Override
    @CallSuper
    protected void onCleared() {
        super.onCleared();
    }
}
