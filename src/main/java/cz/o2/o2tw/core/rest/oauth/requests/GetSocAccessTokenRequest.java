/*
 * Asks for tokens by trading a remote access token. The constructor fixes four grant parameters,
 * and a null token becomes an empty string. createCall merges these parameters onto the shared
 * client parameters.
 */
package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import retrofit2.Call;

import java.util.Map;

public final class GetSocAccessTokenRequest extends BaseAccessTokenRequest {

    private final Map<String, String> params;

    public GetSocAccessTokenRequest(String remoteAccessToken) {
        this.params = MapsKt.mapOf(TuplesKt.to("grant_type", "remote_access_token"), TuplesKt.to("remote_access_token", remoteAccessToken == null ? "" : remoteAccessToken), TuplesKt.to("authority", "tef-sso"), TuplesKt.to("isp_id", "1"));
    }

    @Override
    public Call<AccessTokenResponse> createCall() {
        // The merged map is built anew on each call, so every Call gets its own map.
        Map<String, String> requestParams = MapsKt.plus(getAuthParams(), this.params);
        return ApiClient.INSTANCE.getOAuthApi().requestAccessToken(requestParams);
    }
}
