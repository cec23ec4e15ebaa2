/*
 * Runs the plain username-and-password login. login hands the work to a BaseLoginAction on a
 * background thread, and once that action has a token it calls loadAfterLogin to fetch the
 * subscribed configuration and then the channel list. Service-based login is not supported here
 * and fails at once.
 */
package cz.o2.o2tw.login;

import android.support.annotation.WorkerThread;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.mediator.requests.GetOttChannelsRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetSubscribedConfigurationRequest;

import org.jetbrains.anko.AsyncKt;

import java.io.IOException;

public final class BaseLogin extends LoginViewModel2 {

    @Override
    public void login(String username, String password) {
        AsyncKt.doAsync(this, null, new BaseLoginAction(this, username, password));
    }

    @Override
    public void loginViaService(String serviceId, String remoteAccessToken) {
        throw new IllegalStateException("This method is not used on base login");
    }

    public static final void loadAfterLogin(BaseLogin login) throws ApiException, IOException {
        login.loadConfigAndChannels();
    }

    @WorkerThread
    private void loadConfigAndChannels() throws ApiException, IOException {
        // Configuration is requested before channels; if this request throws, the channel request
        // never runs and the exception goes to the caller.
        new GetSubscribedConfigurationRequest().execute();
        new GetOttChannelsRequest().execute();
    }
}
