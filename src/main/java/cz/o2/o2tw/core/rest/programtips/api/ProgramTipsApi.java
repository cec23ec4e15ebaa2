/*
 * Retrofit interface with a single GET of mobile/tv/tile.json, parsed into GetProgramTipsResponse.
 */
package cz.o2.o2tw.core.rest.programtips.api;

import cz.o2.o2tw.core.rest.programtips.responses.GetProgramTipsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProgramTipsApi {

    @GET("mobile/tv/tile.json")
    Call<GetProgramTipsResponse> getProgramTips();
}
