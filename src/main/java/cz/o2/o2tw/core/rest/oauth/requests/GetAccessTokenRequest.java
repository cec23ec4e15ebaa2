/*
 * Asks for tokens with the password grant. The constructor builds the grant map once, and each
 * createCall merges it onto the shared client parameters and hands the result to the OAuth API.
 */
package cz.o2.o2tw.core.rest.oauth.requests;

import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import retrofit2.Call;

import java.util.Map;

public final class GetAccessTokenRequest extends BaseAccessTokenRequest {

    private final String username;

    private final String password;

    private final Map<String, String> params;

    public GetAccessTokenRequest(String username, String password) {
        this.username = username;
        this.password = password;
        Pair<String, String>[] pairArr = new Pair[3];
        pairArr[0] = TuplesKt.to("grant_type", "password");
        String usernameValue = this.username;
        // A null username or password is sent as an empty string rather than failing, so the map
        // never holds a null value.
        if (usernameValue == null) {
            usernameValue = "";
        }
        pairArr[1] = TuplesKt.to("username", usernameValue);
        String passwordValue = this.password;
        if (passwordValue == null) {
            passwordValue = "";
        }
        pairArr[2] = TuplesKt.to("password", passwordValue);
        this.params = MapsKt.mapOf(pairArr);
    }

    @Override
    public Call<AccessTokenResponse> createCall() {
        // The two key sets are disjoint, so the merge keeps every entry of both, with the client
        // fields first.
        Map<String, String> requestParams = MapsKt.plus(getAuthParams(), this.params);
        return ApiClient.INSTANCE.getOAuthApi().requestAccessToken(requestParams);
    }
}
