/*
 * Retrofit interface with one call: a form-encoded POST to oauth/token whose fields are the map's
 * entries, with the reply parsed into AccessTokenResponse.
 */
package cz.o2.o2tw.core.rest.oauth.api;

import cz.o2.o2tw.core.rest.oauth.responses.AccessTokenResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

public interface OAuthApi {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenResponse> requestAccessToken(@FieldMap Map<String, String> fields);

}
