/*
 * Renews tokens with the refresh grant. The constructor stores the grant type and the given
 * refresh token, which is passed on without any empty-string substitution. createCall merges them
 * onto the shared client parameters before calling the OAuth API.
 */
package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import retrofit2.Call;

import java.util.Map;

public final class RefreshAccessTokenRequest extends BaseAccessTokenRequest {

    private final Map<String, String> params;

    public RefreshAccessTokenRequest(String refreshToken) {
        this.params = MapsKt.mapOf(TuplesKt.to("grant_type", "refresh_token"), TuplesKt.to("refresh_token", refreshToken));
    }

    @Override
    public Call<AccessTokenResponse> createCall() {
        Map<String, String> requestParams = MapsKt.plus(getAuthParams(), this.params);
        return ApiClient.INSTANCE.getOAuthApi().requestAccessToken(requestParams);
    }
}
