/*
 * Implements the service-aware login. login starts a ServiceLoginAction and loginViaService a
 * ServiceCredentialsAction, each on a background thread; those actions call the static helpers
 * here, which forward to private worker methods. The workers send the REST requests in sequence
 * and turn an unsuccessful HTTP status into ApiException. They pass every throwable, checked or
 * not, up through rethrow, so the callers' catch blocks decide the resulting login state.
 */
package cz.o2.o2tw.login;

import android.support.annotation.WorkerThread;

import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.ConnectionFailedException;
import cz.o2.o2tw.core.rest.common.exceptions.IncorrectCredentialsException;
import cz.o2.o2tw.core.rest.mediator.requests.GetCredentialsViaServiceRequest;
import cz.o2.o2tw.core.rest.mediator.requests.GetOttChannelsRequest;
import cz.o2.o2tw.core.rest.nangu.requests.GetSubscribedConfigurationRequest;
import cz.o2.o2tw.core.rest.oauth.requests.GetAccessTokenRequest;
import cz.o2.o2tw.core.rest.oauth.requests.GetSocAccessTokenRequest;

import org.jetbrains.anko.AsyncKt;

import retrofit2.Response;

public final class ServiceLogin extends LoginViewModel2 {

    @Override
    public void login(String username, String password) {
        AsyncKt.doAsync(this, null, new ServiceLoginAction(this, username, password));
    }

    @Override
    public void loginViaService(String serviceId, String remoteAccessToken) {
        AsyncKt.doAsync(this, null, new ServiceCredentialsAction(this, serviceId, remoteAccessToken));
    }

    /**
     * Static entry points like this one let the action classes reach the private worker methods.
     */
    public static final void loadAfterLogin(ServiceLogin login) {
        login.loadConfigAndChannels();
    }

    @WorkerThread
    private void loadConfigAndChannels() {
        try {
            new GetSubscribedConfigurationRequest().execute();
            new GetOttChannelsRequest().execute();
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that this path ends
            // here.
            throw rethrow(thrown);
        }
    }

    public static final void verifySocAccessToken(ServiceLogin login, String accessToken) {
        try {
            login.requestSocAccessToken(accessToken);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WorkerThread
    private void requestSocAccessToken(String accessToken) throws IncorrectCredentialsException, ConnectionFailedException, ApiException {
        try {
            // Only the response status is checked; the response body is not read.
            Response<?> response = new GetSocAccessTokenRequest(accessToken).execute();
            // When isSuccessful() is false this becomes an ApiException. Inside ServiceLoginAction that
            // triggers the loginWithToken fallback unless the cause is ForbiddenAccessException.
            if (!response.isSuccessful()) {
                throw new ApiException("Response has not successful code");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void loginWithToken(ServiceLogin login, String username, String password) {
        try {
            login.requestAccessToken(username, password);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WorkerThread
    private void requestAccessToken(String username, String password) throws IncorrectCredentialsException, ConnectionFailedException, ApiException {
        try {
            // Token request with the raw username and password, which ServiceLoginAction uses as
            // its fallback when the service lookup fails.
            Response<?> response = new GetAccessTokenRequest(username, password).execute();
            if (!response.isSuccessful()) {
                throw new ApiException("Response has not successful code");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void loginViaServiceCredentials(ServiceLogin login, String serviceId, String remoteAccessToken) {
        login.requestServiceCredentials(serviceId, remoteAccessToken);
    }

    @WorkerThread
    private void requestServiceCredentials(String serviceId, String remoteAccessToken)  {
        try {
            // Progress is raised here rather than in ServiceCredentialsAction; on the one-service
            // path ServiceLoginAction has already raised it, so true is posted a second time.
            getProgress().postValue(true);
            Response<?> response = new GetCredentialsViaServiceRequest(serviceId, remoteAccessToken).execute();

            if (!response.isSuccessful()) {
                throw new ApiException("Response has not successful code");
            }

            // The steps run in order: the service credentials request must succeed, then the same
            // remote token is checked, and only then are configuration and channels loaded. A
            // failure at any step skips the rest.
            requestSocAccessToken(remoteAccessToken);
            loadConfigAndChannels();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged, and
        // callers can write throw rethrow(...) to end the path.
        throw (T) thrown;
    }
}
