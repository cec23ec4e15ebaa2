/*
 * Retrofit interface for the Unity API in which each method maps to one GET endpoint and returns
 * an unexecuted Call for its response type. Some paths carry fixed query strings, some methods
 * take the request address through @Url, and extra parameters can come from a query map. The
 * nested DefaultImpls helpers fill in default arguments from a bit mask, then delegate to the
 * interface method. The defaults they use are the current ApiClient language, null, true, 500 or
 * "ANDROID".
 */
package cz.o2.o2tw.core.rest.unity.api;

import cz.o2.o2tw.core.models.Config;
import cz.o2.o2tw.core.models.unity.Carousel;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.ApiClient;
import cz.o2.o2tw.core.rest.client.MultiValueMap;
import cz.o2.o2tw.core.rest.unity.responses.CarouselListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ChannelListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ChannelWithProgramListResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetAdultMoviesResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetBestRatedMoviesResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetCurrentVersionResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetEpgResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetEpgValidFromResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetMoviesResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetTrailerStreamResponse;
import cz.o2.o2tw.core.rest.unity.responses.GetValidFromResponse;
import cz.o2.o2tw.core.rest.unity.responses.MovieDetailResponse;
import cz.o2.o2tw.core.rest.unity.responses.MovieListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ProgramSeriesListResponse;
import cz.o2.o2tw.core.rest.unity.responses.SearchMovieListsResponse;
import cz.o2.o2tw.core.rest.unity.responses.SearchTvListsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface UnityApi {


    @GET("unity/api/v1/mobapp-setup/")
    Call<Config> getConfig();


    @GET("unity/api/v1/movies/{entityId}/related/")
    Call<MovieListResponse> getRelatedMovies(@Path("entityId") int movieId);


    /**
     * The language query comes from the caller; the default helper below can supply ApiClient's
     * current language instead.
     */
    @GET("unity/api/v1/movies/detail/depr/")
    Call<MovieDetailResponse> getMovieDetail(@Query("entityId") int movieId,
                                             @Query("language") String acceptLanguage);


    /**
     * The fixed episodeUsage and merge parameters are sent on every call, after the epg id is
     * placed into the path.
     */
    @GET("unity/api/v1/lists/programs/{epgId}/?episodeUsage=series&merge=isFuture")
    Call<CarouselListResponse> getProgramList(@Path("epgId") long epgId);


    /**
     * Retrofit leaves a null isFuture out of the query, so only the id and encoded channels are
     * sent.
     */
    @GET("unity/api/v1/programs/{epgId}/related/")
    Call<ProgramSeriesListResponse> getRelatedPrograms(
            @Path("epgId") long epgId,
            @Query("encodedChannels") String encodedChannels,
            @Query("isFuture") Boolean isFuture
    );


    @GET("unity/api/v1/lists/")
    Call<CarouselListResponse> getLists(@QueryMap MultiValueMap<String, String> queryParams);


    /**
     * Retrofit omits a null from or to, and each channel key becomes its own parameter. For
     * example, keys A and B give channelKey=A&channelKey=B.
     */
    @GET("unity/api/v1/epg/depr/")
    Call<GetEpgResponse> getEpg(
            @Query("from") Long from,
            @Query("to") Long to,
            @Query("channelKey") List<String> channelKeys,
            @Query("forceLimit") boolean forceLimit,
            @Query("limit") int limit);


    @GET("unity/api/v1/search/channels/")
    Call<ChannelListResponse> searchChannels(@Query("q") String query);


    /**
     * The url argument is used as the request address, and offset, limit and the map's entries are
     * added to it as query parameters.
     */
    @GET
    Call<GetBestRatedMoviesResponse> getBestRatedMovies(
            @Url String url,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @QueryMap MultiValueMap<String, String> queryParams);

    @GET
    Call<GetAdultMoviesResponse> getAdultMovies(
            @Url String url,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("language") String acceptLanguage);


    /**
     * groupLimit=1 is fixed in the path, and the q value and map entries are appended to it.
     */
    @GET("unity/api/v1/search/tv/depr/?groupLimit=1")
    Call<SearchTvListsResponse> searchTvLists(@Query("q") String query, @QueryMap MultiValueMap<String, String> queryParams);


    @GET("unity/api/v1/versions/mobapp/")
    Call<GetCurrentVersionResponse> getCurrentVersion(
            @Query("appVersion") String appVersion,
            @Query("platform") String platform
    );


    /**
     * Uses the same caller-supplied address pattern as the movie lists; Retrofit leaves a null
     * limit out of the query.
     */
    @GET
    Call<ProgramListResponse> getPrograms(
            @Url String url,
            @Query("encodedChannels") String encodedChannels,
            @Query("offset") int offset,
            @Query("limit") Integer limit,
            @QueryMap Map<String, String> queryParams
    );


    @GET("unity/api/v1/search/movies/depr/")
    Call<SearchMovieListsResponse> searchMovieLists(
            @Query("q") String query,
            @Query("language") String language,
            @Query("audience") String audience);


    /**
     * Each id becomes a separate epgIds parameter next to the three fixed filters. For example,
     * ids 5 and 7 give epgIds=5&epgIds=7.
     */
    @GET("unity/api/v1/epg/?contentType=serial&grouped=true&isFuture=false")
    Call<ProgramListResponse> getEpgByIds(@Query("epgIds") List<Long> epgIds);


    @GET("unity/api/v1/channels/")
    Call<ChannelWithLiveListResponse> getChannels();


    @GET("unity/api/v1/movies/{entityId}/trailer/playlist/")
    Call<GetTrailerStreamResponse> getTrailerStream(@Path("entityId") int movieId);


    @GET("unity/api/v1/programs/{id}/grouped/")
    Call<ChannelWithProgramListResponse> getProgramGrouped(@Path("id") long programId);


    @GET("unity/api/v1/lists/slug/")
    Call<Carousel> getCarousel(@Query("slug") String slug);


    @GET
    Call<GetMoviesResponse> getMovies(
            @Url String url,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @QueryMap MultiValueMap<String, String> queryParams);


    @GET("unity/api/v1/epg/validity/channeldays/")
    Call<GetEpgValidFromResponse> getEpgValidFromChannelDays();


    @GET("unity/api/v1/programs/{id}/")
    Call<Program> getProgram(@Path("id") long programId);


    @GET("unity/api/v1/epg/validity/")
    Call<GetValidFromResponse> getValidFrom();

    // Helpers filling in default arguments; bits of the mask mark the arguments to default
    final class DefaultImpls {

        @GET("unity/api/v1/movies/detail/depr/")
        public static Call getMovieDetail$default(UnityApi api, int movieId, String acceptLanguage, int mask, Object handler) {
            // Every helper first rejects a non-null handler with UnsupportedOperationException, so
            // callers must pass null there.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMovieDetail");
            }
            // Bit 2 swaps the language for ApiClient's current one, and movieId is never
            // defaulted. Example: mask 2 uses the current language, mask 0 keeps acceptLanguage.
            return api.getMovieDetail(movieId, (mask & 2) != 0 ? ApiClient.INSTANCE.getLanguage() : acceptLanguage);
        }

        @GET("unity/api/v1/epg/depr/")
        public static Call getEpg$default(UnityApi api, Long from, Long to, List channelKeys, boolean forceLimit, int limit,
                                          int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEpg");
            }
            // Bits 1, 2 and 4 null out from, to and the channel keys, bit 8 forces true, and 0x10
            // sets limit to 500. Example: mask 0x1F calls getEpg(null, null, null, true, 500), so
            // only forceLimit and limit reach the query.
            return api.getEpg((mask & 1) != 0 ? null : from, (mask & 2) != 0 ? null : to, (mask & 4) != 0 ? null : channelKeys,
                    (mask & 8) != 0 ? true : forceLimit, (mask & 0x10) != 0 ? 500 : limit);
        }

        @GET
        public static Call getAdultMovies$default(UnityApi api, String url, int offset, int limit, String acceptLanguage,
                                                  int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdultMovies");
            }
            // Only bit 8 is checked, and it defaults the language to ApiClient's; url, offset and
            // limit always pass through.
            return api.getAdultMovies(url, offset, limit, (mask & 8) != 0 ? ApiClient.INSTANCE.getLanguage() : acceptLanguage);
        }

        @GET("unity/api/v1/versions/mobapp/")
        public static Call getCurrentVersion$default(UnityApi api, String appVersion, String platform, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentVersion");
            }
            // Bit 1 turns appVersion to null and bit 2 sets platform to "ANDROID", so mask 3 sends
            // only platform=ANDROID.
            return api.getCurrentVersion((mask & 1) != 0 ? null : appVersion, (mask & 2) != 0 ? "ANDROID" : platform);
        }
    }
}
