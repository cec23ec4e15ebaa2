/*
 * Fetches JSON from a URL the caller passes through @Url and returns it as an untyped JsonElement.
 */
package cz.o2.o2tw.core.rest.json;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface JsonApi {
	@GET
	Call<JsonElement> getJson(@Url String url);
}
