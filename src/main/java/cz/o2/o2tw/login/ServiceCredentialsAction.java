package cz.o2.o2tw.login;

import e.e.a.b_2;
import e.e.b.m;
import e.s;

import h.a.a.a_2;

final class ServiceCredentialsAction extends m implements b_2 {
    final ServiceLogin login;
    final String username;
    final String password;

    ServiceCredentialsAction(final ServiceLogin login, final String username, final String password) {
        super(1);
        this.login = login;
        this.username = username;
        this.password = password;
    }

    /**
     * Progress is raised inside requestServiceCredentials, so only the failure path lowers it
     * here.
     */
    public final void invoke(a_2<ServiceLogin> receiver) {
        try {
            ServiceLogin.loginViaServiceCredentials(login, username, password);
        } catch (Exception exception) {
            login.setLoggedOut();
            login.addError(exception);
            login.getProgress().postValue(false);
        }
    }

    @Override
    public Object b(Object o) {
        invoke((a_2) o);
        return s.a;
    }
}
