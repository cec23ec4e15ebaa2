/*
 * Holds login screen state for the view. At construction it picks one of two login implementations
 * by a feature flag and re-exposes that implementation's state, error, service and progress data.
 * The typed username and password are kept in plain fields. Text watchers, click listeners and the
 * service callback are created once, each with a reference to this view model, and they read or
 * change its private state through the static accessors.
 */
package cz.o2.o2tw.core.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import cz.o2.o2tw.core.models.mediator.UserService;
import cz.o2.o2tw.core.models.mediator.UserServicesContainer;
import cz.o2.o2tw.login.BaseLogin;
import cz.o2.o2tw.login.ServiceLogin;
import cz.o2.o2tw.common.AppPreferences;
import cz.o2.o2tw.login.LoginViewModel2;
import cz.o2.o2tw.common.SimpleTextWatcher;
import cz.o2.o2tw.common.SingleLiveEvent;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login screen state. Credentials are plain fields updated through the static setters below.
 * State, errors, services and progress come from the chosen LoginViewModel2.
 */
public final class LoginViewModel extends AndroidViewModel {

    /**
     * Validation errors for the two credential fields, published through usernameError and
     * passwordError.
     */
    public enum LoginError {
        EMPTY_USERNAME,
        EMPTY_PASSWORD
    }

    /**
     * Chosen once in the constructor, so changing the feature flag later has no effect on an
     * existing view model.
     */
    private final LoginViewModel2 authManager;
    private final LiveData<LoginViewModel2.LoginState> loginState;
    private final LiveData<LoginError> usernameError;
    private final LiveData<LoginError> passwordError;
    private final LiveData<UserServicesContainer> userServices;
    private final LiveData<Boolean> isLoggedIn;
    /**
     * One-shot event stream for a username value; it is created empty here.
     */
    private final SingleLiveEvent<String> usernameData;
    /**
     * Both credentials start as non-null strings and are only ever replaced as a whole, by the
     * constructor or the static setters.
     */
    private String username;
    private String password;
    private final SimpleTextWatcher usernameWatcher;
    private final SimpleTextWatcher passwordWatcher;
    private final SingleLiveEvent<LinkedList<Throwable>> errors;
    private final Function1<UserService, Unit> userServiceCallback;
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener registerClickListener;
    private final View.OnClickListener helpClickListener;

    public LoginViewModel(Application application) {
        super(application);
        // A true flag selects ServiceLogin, otherwise BaseLogin; after that, both are used only
        // through the LoginViewModel2 type.
        authManager = AppPreferences.FeatureFlags.instance.isSocAuthEnabled()
                            ? (ServiceLogin) new ServiceLogin() 
                                : (BaseLogin) new BaseLogin();
        // These four streams are taken from the chosen implementation once, so observers see its
        // data directly. Note that isLoggedIn is wired to the implementation's progress data.
        loginState = authManager.getState();
        errors = authManager.getErrors();
        userServices = authManager.getUserServices();
        isLoggedIn = authManager.getProgress();
        // The two error streams are created here as mutable data but are exposed only as read-only
        // LiveData.
        usernameError = new MutableLiveData();
        passwordError = new MutableLiveData();
        usernameData = new SingleLiveEvent();
        username = "";
        password = "";

        // Each helper receives this instance so it can call the static accessors below.
        usernameWatcher = new LoginUsernameWatcher(this);
        passwordWatcher = new LoginPasswordWatcher(this);
        userServiceCallback = new UserServiceSelectionHandler(this);

        loginClickListener = new LoginClickListener(this);
        registerClickListener = new ForgotPasswordClickListener(this);
        helpClickListener = new DeviceLoginClickListener(this);
    }

    /**
     * The static accessors from here on give helper classes access to the private login
     * implementation and the credential fields.
     */
    public static final LoginViewModel2 authManagerOf(LoginViewModel model) {
        return model.authManager;
    }

    /**
     * Stores the value exactly as given, with no null check or trimming.
     */
    public static final void storePassword(LoginViewModel model, String password) {
        model.password = password;
    }

    public static final String passwordOf(LoginViewModel model) {
        return model.password;
    }

    /**
     * Same as storePassword: the value is stored unchanged.
     */
    public static final void storeUsername(LoginViewModel model, String username) {
        model.username = username;
    }

    public static final String usernameOf(LoginViewModel model) {
        return model.username;
    }

    public final SingleLiveEvent<LinkedList<Throwable>> getErrors() {
        return errors;
    }

    public final LiveData<LoginViewModel2.LoginState> getLoginState() {
        return loginState;
    }

    public final View.OnClickListener getLoginClickListener() {
        return loginClickListener;
    }

    public final View.OnClickListener getHelpClickListener() {
        return helpClickListener;
    }

    public final View.OnClickListener getRegisterClickListener() {
        return registerClickListener;
    }

    public final Function1<UserService, Unit> getUserServiceCallback() {
        return userServiceCallback;
    }

    public final LiveData<LoginError> getPasswordError() {
        return passwordError;
    }

    public final SimpleTextWatcher getPasswordWatcher() {
        return passwordWatcher;
    }

    public final SingleLiveEvent<String> getUsernameData() {
        return usernameData;
    }

    public final LiveData<UserServicesContainer> getUserServices() {
        return userServices;
    }

    public final String getUsername() {
        return username;
    }

    public final LiveData<LoginError> getUsernameError() {
        return usernameError;
    }

    public final SimpleTextWatcher getUsernameWatcher() {
        return usernameWatcher;
    }

    public final LiveData<Boolean> isLoggedIn() {
        return isLoggedIn;
    }
}
