/*
 * Mediator request whose call sends a user id and session token to the mediator API's login
 * endpoint, with the reply parsed into a UserServicesContainer.
 */
package cz.o2.o2tw.core.rest.mediator.requests;

import cz.o2.o2tw.core.models.mediator.UserServicesContainer;
import cz.o2.o2tw.core.rest.ApiClient;

import retrofit2.Call;

/**
 * Request for retrieving user services for a user id and session token
 */
public final class GetUserServicesRequest extends MediatorApiRequest<UserServicesContainer> {

    private final String userId;
    private final String sessionToken;

    public GetUserServicesRequest(String userId, String sessionToken) {
        this.userId = userId;
        this.sessionToken = sessionToken;
    }

    @Override
    public Call<UserServicesContainer> createCall() {
        return ApiClient.INSTANCE.getMediatorApi().login(userId, sessionToken);
    }

    @Override
    protected boolean requiresCredentials() {
        // Returns the same false value the mediator parent already returns, so sending this
        // request needs no credentials.
        return false;
    }
}
