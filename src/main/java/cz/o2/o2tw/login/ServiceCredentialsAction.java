/*
 * Background task behind ServiceLogin.loginViaService: it completes a login through one chosen
 * service and reports LOGGED_IN, or on any exception LOGGED_OUT plus the error.
 */
package cz.o2.o2tw.login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AnkoAsyncContext;

final class ServiceCredentialsAction extends Lambda implements Function1 {
    final ServiceLogin login;
    /**
     * Despite their names, these two fields hold the service id and remote access token passed in
     * by ServiceLogin.loginViaService.
     */
    final String username;
    final String password;

    ServiceCredentialsAction(final ServiceLogin login, final String username, final String password) {
        super(1);
        this.login = login;
        this.username = username;
        this.password = password;
    }

    /**
     * Progress is raised inside requestServiceCredentials. As in ServiceLoginAction's one-service
     * path, success ends in LOGGED_IN with the progress lowered.
     */
    public final void invoke(AnkoAsyncContext<ServiceLogin> receiver) {
        try {
            ServiceLogin.loginViaServiceCredentials(login, username, password);
            login.getState().postValue(LoginViewModel2.LoginState.LOGGED_IN);
            login.getProgress().postValue(false);
        } catch (Exception exception) {
            login.setLoggedOut();
            login.addError(exception);
            // Lowered in each branch, because this method has no finally block.
            login.getProgress().postValue(false);
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
