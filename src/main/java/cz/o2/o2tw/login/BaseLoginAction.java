/*
 * Background task behind BaseLogin.login: it raises the progress flag, gets an access token from
 * the username and password, loads configuration and channels, and posts LOGGED_IN; any exception
 * instead posts LOGGED_OUT and records the error.
 */
package cz.o2.o2tw.login;

import cz.o2.o2tw.login.LoginViewModel2.LoginState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AnkoAsyncContext;

final class BaseLoginAction extends Lambda implements Function1 {
    final BaseLogin login;
    final String username;
    final String password;

    BaseLoginAction(final BaseLogin login, final String username, final String password) {
        super(1);
        this.login = login;
        this.username = username;
        this.password = password;
    }

    public final void invoke(AnkoAsyncContext<BaseLogin> receiver) {
        this.login.getProgress().postValue(true);
        try {
            // Only a thrown exception stops the sequence; the returned response is not examined
            // here.
            new cz.o2.o2tw.core.rest.oauth.requests.GetAccessTokenRequest(username, password).execute();
            BaseLogin.loadAfterLogin(login);
            login.getState().postValue(LoginState.LOGGED_IN);
        } catch (Exception exception) {
            login.setLoggedOut();
            login.addError(exception);
        } finally {
            // Runs on success and failure alike, so the flag is lowered on every path.
            login.getProgress().postValue(false);
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
