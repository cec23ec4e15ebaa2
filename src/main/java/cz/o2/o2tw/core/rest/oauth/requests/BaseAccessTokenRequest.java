package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.models.UserPreferences;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import e.a.z;
import e.e.b.l;
import e.o;

import i.p;

import java.util.Map;

/**
 * Shared base for the token grants. It stores the issued token pair, or clears the stored pair,
 * after every call.
 */
public abstract class BaseAccessTokenRequest extends OAuthApiRequest<AccessTokenResponse> {

    /**
     * Built once per instance from the ApiClient configuration at construction time, so later
     * configuration changes do not reach an existing request. The language value is always "cs".
     */
    private final Map<String, String> authParams = z.a(
            o.a("client_id", ApiClient.INSTANCE.getConfiguration().getOauthClientId()),
            o.a("client_secret", ApiClient.INSTANCE.getConfiguration().getOauthClientSecret()),
            o.a("platform_id", ApiClient.INSTANCE.getConfiguration().getOauthPlatformId()),
            o.a("language", "cs"));

    @Override
    public void onResponse(p<AccessTokenResponse> response) {
        l.b(response, "response");
        // This runs first, and OAuthApiRequest throws for any status code outside 200 to 299.
        // Tokens are therefore stored or cleared only when it returns.
        super.onResponse(response);
        if (response.d()) {
            AccessTokenResponse tokens = (AccessTokenResponse) response.a();
            // A null body never reaches setTokens, because this branch always ends in a throw.
            if (tokens == null) {
                l.a();
                throw null;
            }
            // The access and refresh tokens are always stored together, as one pair.
            UserPreferences.instance.setTokens(tokens.getAccessToken(), tokens.getRefreshToken());
            return;
        }
        // Every other outcome that gets past super clears both tokens, so an older pair is not
        // kept.
        UserPreferences.instance.clearTokens();
    }

    protected final Map<String, String> getAuthParams() {
        return this.authParams;
    }
}
