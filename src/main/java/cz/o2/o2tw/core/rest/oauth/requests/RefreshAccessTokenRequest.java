package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import e.a.z;

import i.b_2;

import java.util.Map;

/**
 * Sends the shared auth params together with params through the same getAccessToken call that the
 * other grants use.
 */
public final class RefreshAccessTokenRequest extends BaseAccessTokenRequest {

    private Map<String, String> params;

    @Override
    public b_2<AccessTokenResponse> createCall() {
        Map<String, String> requestParams = z.a(getAuthParams(), this.params);
        return ApiClient.INSTANCE.getOauthApi().getAccessToken(requestParams);
    }
}
