/*
 * Holds the observable login state shared by both login flows. Subclasses implement login and
 * loginViaService, and their background actions report through postValue on the state, progress,
 * error and user-services holders, which observers read on the main thread.
 */
package cz.o2.o2tw.login;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.SingleLiveEvent;
import cz.o2.o2tw.core.models.mediator.UserServicesContainer;

import java.util.LinkedList;

public abstract class LoginViewModel2 {

    private final MutableLiveData<LoginState> state = new MutableLiveData<>();
    private final SingleLiveEvent<LinkedList<Throwable>> errors = new SingleLiveEvent<>();
    private final MutableLiveData<UserServicesContainer> userServices = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>();

    public LoginViewModel2() {
        // setValue must run on the main thread, so instances are expected to be created there; the
        // later updates in these files all use postValue.
        state.setValue(LoginState.LOGGED_OUT);
        progress.setValue(false);
    }
    public enum LoginState {
        LOGGED_OUT,
        SERVICES_SELECTION,
        LOGGED_IN
    }

    public abstract void login(String username, String password);

    public abstract void loginViaService(String serviceId, String remoteAccessToken);

    protected void addError(Throwable error) {
        synchronized (this) {
            // Appends to the list already held, or starts a new one on the first error, then posts
            // the list again; the lock stops concurrent callers from interleaving this read,
            // append and post.
            LinkedList<Throwable> errors = this.errors.getValue();
            if (errors == null) {
                errors = new LinkedList<>();
            }
            errors.add(error);

            this.errors.postValue(errors);
        }
    }

    protected final void setLoggedOut() {
        state.postValue(LoginState.LOGGED_OUT);
    }

    public final SingleLiveEvent<LinkedList<Throwable>> getErrors() {
        return this.errors;
    }

    public final MutableLiveData<LoginState> getState() {
        return this.state;
    }

    public final MutableLiveData<UserServicesContainer> getUserServices() {
        return this.userServices;
    }

    public final MutableLiveData<Boolean> getProgress() {
        return this.progress;
    }
}
