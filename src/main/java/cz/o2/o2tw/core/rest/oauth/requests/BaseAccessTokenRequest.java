/*
 * Shared base for the token requests: it holds the client parameters that each token call sends
 * and stores the tokens from a successful reply. Subclasses merge their grant parameters onto
 * getAuthParams() in createCall. onResponse first runs the status checks of OAuthApiRequest, so a
 * failing status throws before any token is stored.
 */
package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import retrofit2.Response;

import java.util.Map;

public abstract class BaseAccessTokenRequest extends OAuthApiRequest<AccessTokenResponse> {

    /**
     * Built each time a request object is constructed, so it reads the client settings from the
     * ApiClient configuration at that moment; language is always sent as cs.
     */
    private final Map<String, String> authParams = MapsKt.mapOf(
            TuplesKt.to("client_id", ApiClient.INSTANCE.getConfiguration().getOauthClientId()),
            TuplesKt.to("client_secret", ApiClient.INSTANCE.getConfiguration().getOauthClientSecret()),
            TuplesKt.to("platform_id", ApiClient.INSTANCE.getConfiguration().getOauthPlatformId()),
            TuplesKt.to("language", "cs"));

    @Override
    public void onResponse(Response<AccessTokenResponse> response) throws cz.o2.o2tw.core.rest.common.exceptions.ApiException {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.onResponse(response);
        if (response.isSuccessful()) {
            AccessTokenResponse tokens = (AccessTokenResponse) response.body();
            if (tokens == null) {
                // A successful reply without a body ends here in a NullPointerException, before
                // any tokens are stored.
                Intrinsics.throwNpe();
                throw null;
            }
            UserPreferences.instance.setTokens(tokens.getAccessToken(), tokens.getRefreshToken());
            return;
        }
        UserPreferences.instance.clearTokens();
    }

    protected final Map<String, String> getAuthParams() {
        return this.authParams;
    }
}
