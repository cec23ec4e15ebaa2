/*
 * Mediator request that passes the stored id and secret, in that order, to the mediator API's
 * loginChoice call and expects no response body.
 */
package cz.o2.o2tw.core.rest.mediator.requests;

import cz.o2.o2tw.core.rest.ApiClient;

import retrofit2.Call;

/**
 * Request for retrieving service credentials
 */
public final class GetCredentialsViaServiceRequest extends MediatorApiRequest<Void> {

    private final String credentialsId;
    private final String credentialsSecret;

    public GetCredentialsViaServiceRequest(String credentialsId, String credentialsSecret) {
        this.credentialsId = credentialsId;
        this.credentialsSecret = credentialsSecret;
    }

    @Override
    public Call<Void> createCall() {
        return ApiClient.INSTANCE.getMediatorApi().loginChoice(credentialsId, credentialsSecret);
    }

    @Override
    protected boolean requiresCredentials() {
        // Declares that no credentials are needed to send this request, the same value the
        // mediator parent returns by default.
        return false;
    }
}
