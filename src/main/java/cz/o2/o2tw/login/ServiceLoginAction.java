/*
 * Background task behind ServiceLogin.login. It asks for the user's services with the given
 * credentials and branches on the answer. No services means a direct token check and load, and
 * exactly one service with an id means a login through that service. Anything else hands the
 * container to the UI for selection. An ApiException not caused by forbidden access switches to a
 * plain username-and-password token login.
 */
package cz.o2.o2tw.login;

import cz.o2.o2tw.login.LoginViewModel2.LoginState;
import cz.o2.o2tw.core.models.mediator.UserService;
import cz.o2.o2tw.core.models.mediator.UserServicesContainer;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.common.exceptions.ForbiddenAccessException;
import cz.o2.o2tw.core.rest.common.exceptions.NotLoggedInException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.anko.AnkoAsyncContext;

import retrofit2.Response;

final class ServiceLoginAction extends Lambda implements Function1 {
    final ServiceLogin login;
    final String username;
    final String password;

    ServiceLoginAction(final ServiceLogin login, final String username, final String password) {
        super(1);
        this.login = login;
        this.username = username;
        this.password = password;
    }

    public final void invoke(AnkoAsyncContext<ServiceLogin> receiver) {
        this.login.getProgress().postValue(true);
        try {
            Response<UserServicesContainer> response = new cz.o2.o2tw.core.rest.mediator.requests.GetUserServicesRequest(username, password)
                    .execute();

            // A 200 with a body is the only accepted answer; any other status, or a null body,
            // raises ApiException and so reaches the fallback below.
            if (response.code() == 200 && response.body() != null) {
                UserServicesContainer container = response.body();
                // Example: zero services take this branch and one service with a non-null id takes
                // the next. Two or more, or one whose entry or id is null, lead to
                // SERVICES_SELECTION.
                if (container.getUserServices().isEmpty()) {
                    ServiceLogin.verifySocAccessToken(login, container.getRemote_access_token());
                    ServiceLogin.loadAfterLogin(login);
                    login.getState().postValue(LoginState.LOGGED_IN);
                } else if (container.getUserServices().size() == 1 && CollectionsKt.getOrNull(container.getUserServices(), 0) != null
                        && CollectionsKt.getOrNull(container.getUserServices(), 0).getId() != null) {
                    // one service
                    UserService userService = CollectionsKt.getOrNull(container.getUserServices(), 0);
                    if (userService == null) {
                        throw new NotLoggedInException();
                    }
                    ServiceLogin.loginViaServiceCredentials(login, userService.getId(), container.getRemote_access_token());
                    login.getState().postValue(LoginState.LOGGED_IN);
                } else {
                    // services
                    login.getUserServices().postValue(container);
                    // The container is posted first, so observers of SERVICES_SELECTION can read
                    // the services from getUserServices.
                    login.getState().postValue(LoginState.SERVICES_SELECTION);
                }
            } else {
                throw new ApiException("Non successful status code");
            }
        } catch (ApiException exception) {

            // ApiException from the helpers inside the try also lands here, since rethrow passes
            // it on unchanged. A forbidden-access cause ends the attempt; any other cause retries
            // with the plain token login.
            if (exception.getCause() instanceof ForbiddenAccessException) {
                login.setLoggedOut();
                login.addError(exception);
            } else {
                try {
                    ServiceLogin.loginWithToken(login, username, password);
                    ServiceLogin.loadAfterLogin(login);
                    login.getState().postValue(LoginState.LOGGED_IN);
                } catch (Exception innerException) {
                    login.setLoggedOut();
                    login.addError(innerException);
                } finally {
                    // With the outer finally, progress false is posted twice on this path.
                    login.getProgress().postValue(false);
                }
            }
        } catch (Exception exception) {
            // Catches every other exception, including checked ones passed through rethrow.
            login.setLoggedOut();
            login.addError(exception);
        } finally {
            login.getProgress().postValue(false);
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext) o);
        return Unit.INSTANCE;
    }
}
