package cz.o2.o2tw.login;

import cz.o2.o2tw.login.LoginViewModel2.LoginState;

import e.e.a.b_2;
import e.e.b.m;
import e.s;

import h.a.a.a_2;

final class BaseLoginAction extends m implements b_2 {
    final BaseLogin login;
    final String username;
    final String password;

    BaseLoginAction(final BaseLogin login, final String username, final String password) {
        super(1);
        this.login = login;
        this.username = username;
        this.password = password;
    }

    /**
     * Treated as worker-thread code, so every LiveData update here uses postValue. Progress is
     * always lowered in finally, even if the token request or the follow-up loading fails.
     */
    public final void invoke(a_2<BaseLogin> receiver) {
        this.login.getProgress().postValue(true);
        try {
            new cz.o2.o2tw.core.rest.oauth.requests.GetAccessTokenRequest(username, password).execute2();
            BaseLogin.loadAfterLogin(login);
            login.getState().postValue(LoginState.LOGGED_IN);
        } catch (Exception exception) {
            login.setLoggedOut();
            login.addError(exception);
        } finally {
            login.getProgress().postValue(false);
        }
    }

    @Override
    public Object b(Object o) {
        invoke((a_2) o);
        return s.a;
    }
}
