package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import e.a.z;
import e.o;

import i.b_2;

import java.util.Map;

/**
 * Grant that exchanges a remote access token. A null token is sent as an empty string. The
 * authority and isp_id values are fixed.
 */
public final class GetSocAccessTokenRequest extends BaseAccessTokenRequest {

    private final Map<String, String> params;

    public GetSocAccessTokenRequest(String remoteAccessToken) {
        this.params = z.a(o.a("grant_type", "remote_access_token"), o.a("remote_access_token", remoteAccessToken == null ? "" : remoteAccessToken), o.a("authority", "tef-sso"), o.a("isp_id", "1"));
    }

    @Override
    public b_2<AccessTokenResponse> createCall() {
        Map<String, String> requestParams = z.a(getAuthParams(), this.params);
        return ApiClient.INSTANCE.getOauthApi().getAccessToken(requestParams);
    }
}
