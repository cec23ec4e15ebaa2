/*
 * Describes the Nangu sws endpoints for Retrofit: each method's annotations give the path, and its
 * parameters become query strings, a header or a request body, so calling a method only builds a
 * request. All but one are GETs, including ones that change server state, and Call<Void> is used
 * where the response body is not needed. The nested Defaults class holds static bridges that take
 * a bitmask, swap in fixed defaults for selected arguments and then delegate to the matching
 * interface method; a non-null marker makes a bridge throw instead.
 */
package cz.o2.o2tw.core.rest.nangu;

import cz.o2.o2tw.core.models.nangu.DrmType;
import cz.o2.o2tw.core.models.nangu.PairedDevice;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration;
import cz.o2.o2tw.core.models.nangu.WatchPosition;
import cz.o2.o2tw.core.rest.nangu.responses.ConfigurationResponse;
import cz.o2.o2tw.core.rest.nangu.responses.GetContentHistoryResponse;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;
import cz.o2.o2tw.core.rest.nangu.responses.MoviesResponse;
import cz.o2.o2tw.core.rest.nangu.responses.NanguChannelsResponse;
import cz.o2.o2tw.core.rest.nangu.responses.ParentalPinHashResponse;
import cz.o2.o2tw.core.rest.nangu.responses.PvrProgramIdResponse;
import cz.o2.o2tw.core.rest.nangu.responses.StreamUriResponse;
import cz.o2.o2tw.core.rest.nangu.responses.UserChannelNumbersListsResponse;

import kotlin.collections.MapsKt;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Call;

import java.util.List;
import java.util.Map;

/**
 * Retrofit service for the Nangu "sws" endpoints. Each method returns a call
 * that has not been executed yet.
 */

public interface NanguApi
{

    /**
     * The response body is decoded straight into a list of PairedDevice rather than a wrapper
     * response type.
     */
    @GET("sws/subscription/settings/paired-devices.json")
    Call<List<PairedDevice>> getPairedDevices();
    
    
    /**
     * Although it removes a device, it is sent as a GET with the id in the query string;
     * Call<Void> discards any response body.
     */
    @GET("sws/subscription/settings/remove-device.json")
    Call<Void> removeDevice(@Query("deviceId") String deviceId);

    
    /**
     * Both values travel as query parameters, so Retrofit URL-encodes deviceName, and a null value
     * drops that parameter.
     */
    @GET("sws/subscription/settings/set-device-name.json")
    Call<Void> setDeviceName(@Query(value="deviceId") String deviceId, @Query(value="deviceName") String deviceName);

    
    @GET("sws/subscription/settings/parental-pin-hash.json")
    Call<ParentalPinHashResponse> getParentalPinHash();

    
    @GET("sws/subscription/settings/verify-purchase-pin.json")
    Call<Void> verifyPurchasePin(@Query("pin") String pin);

    
    @GET("sws/subscription/vod/pvr-remove-program.json")
    Call<Void> removePvrProgram(@Query("pvrProgramId") int pvrProgramId);

    
    /**
     * pin and oldPin are both Strings, so the compiler cannot catch them being passed in the wrong
     * order; changePurchasePin has the same shape.
     */
    @GET("sws/subscription/settings/parental-pin-change.json")
    Call<Void> changeParentalPin(@Query(value="pin") String pin, @Query(value="oldPin") String oldPin);

    
    /**
     * The two int parameters are always sent, since a primitive cannot be null.
     */
    @GET("sws/subscription/content/get-visited.json")
    Call<GetContentHistoryResponse> getContentHistory(@Query(value="firstEntityOffset") int firstEntityOffset, @Query(value="entityCount") int entityCount,
                                                     @Query(value="language") String language, @Query(value="contentDataType") String contentDataType,
                                                     @Query(value="tariff") String tariff, @Query(value="audience") String audience);


    @GET("sws/subscription/settings/subscription-configuration.json")
    Call<SubscribedConfiguration> getSubscriptionConfiguration();


    /**
     * Same path as getContentHistory plus a contentId parameter, decoded as a single
     * WatchPosition; query parameters are matched by name, so their order here differing from
     * getContentHistory has no effect.
     */
    @GET("sws/subscription/content/get-visited.json")
    Call<WatchPosition> getWatchPosition(@Query(value="firstEntityOffset") int firstEntityOffset, @Query(value="entityCount") int entityCount,
                                        @Query(value="language") String language, @Query(value="audience") String audience,
                                        @Query(value="contentDataType") String contentDataType, @Query(value="tariff") String tariff,
                                        @Query(value="contentId") String contentId);
    

    
    @GET("sws/subscription/settings/set-parental-pin-control.json")
    Call<Void> setParentalPinControl(@Query("parentalListingAudience") String parentalListingAudience,
                                    @Query("parentalPlaybackAudience") String parentalPlaybackAudience);


    @GET("sws/subscription/vod/pvr-program-detail.json")
    Call<PvrProgram> getPvrProgram(@Query("pvrProgramId") int pvrProgramId, @Query("language") String language);
  
    
    /**
     * watchPosition is a boxed Double, so passing null leaves it out of the query string, while
     * the int contentId is always sent.
     */
    @GET("sws/subscription/content/add-visited.json")
    Call<Void> addVisitedContent(@Query("contentId") int contentId, @Query("contentDataType") String contentDataType,
                                @Query("watchPosition") Double watchPosition);


    
    /**
     * epgId is a long here, while removePvrProgram and getPvrProgram take an int pvrProgramId.
     */
    @GET("sws/subscription/vod/pvr-add-program.json")
    Call<PvrProgramIdResponse> addPvrProgram(@Query("epgId") long epgId);


    /**
     * The preference name and share=false are fixed in the path, and the body is sent as given,
     * with whatever content type the caller's RequestBody carries.
     */
    @POST("sws/subscription/settings/set-user-pref.json?name=nangu.channelListUserChannelNumbers&share=false")
    Call<Void> setUserChannelNumbers(@retrofit2.http.Body RequestBody data);

    
    /**
     * Reads the same preference name that setUserChannelNumbers writes.
     */
    @GET("sws/subscription/settings/get-user-pref.json?name=nangu.channelListUserChannelNumbers")
    Call<UserChannelNumbersListsResponse> getUserChannelNumbers();

    @GET("sws/server/settings/configuration.json")
    Call<ConfigurationResponse> getConfiguration(@Query("isp") String isp);

    
    /**
     * When cache is null, Retrofit leaves the X-Purge-Cache header out entirely; the Defaults
     * bridge produces that case when bit 1 is set.
     */
    @GET("sws/subscription/vod/purchased-entities.json")
    Call<MoviesResponse> getPurchasedMovies(@Header(value="X-Purge-Cache") String cache,
                                           @Query("firstEntityOffset") int firstEntityOffset, @Query("entityCount") int entityCount,
                                           @Query("audience") String audience, @Query(value="language") String language,
                                           @Query(value="clientCache") String clientCache);


    /**
     * Each entry of ordering becomes its own query parameter next to the fixed ones, so an empty
     * map adds nothing.
     */
    @GET("sws/subscription/vod/pvr-programs.json")
    Call<GetRecordingsResponse> getRecordings(@Header(value="X-Purge-Cache") String cache,
                                             @Query("firstEntityOffset") int firstEntityOffset,
                                             @Query("entityCount") int entityCount, @Query(value="language") String language,
                                             @Query(value="clientCache") String clientCache,
                                             @QueryMap Map<String, String> ordering);

    @GET("sws/subscription/settings/purchase-pin-change.json")
    Call<Void> changePurchasePin(@Query(value="pin") String pin, @Query(value="oldPin") String oldPin);

    /**
     * The boxed Long and Integer parameters are omitted when null, so a caller sends only those it
     * passes non-null; encryptionType is written with Retrofit's string conversion of DrmType.
     */
    @GET("sws/server/streaming/uris.json")
    Call<StreamUriResponse> getStreamUris(@Query(value="serviceType") String serviceType,
                                         @Query(value="deviceType") String deviceType, @Query(value="streamingProtocol") String streamingProtocol,
                                         @Query(value="subscriptionCode") String subscriptionCode,
                                         @Query(value="fromTimestamp") Long fromTimestamp, @Query(value="toTimestamp") Long toTimestamp,
                                         @Query(value="channelKey") String channelKey, @Query(value="contentId") Integer contentId,
                                         @Query(value="id") Long id, @Query(value="encryptionType")DrmType encryptionType,
                                         @Query(value="resolution") String resolution);

    /**
     * Retrofit repeats the offer parameter once per list element, for example offer=a&offer=b.
     */
    @GET("sws/server/tv/channels.json")
    Call<NanguChannelsResponse> getChannels(@Query("locality") String locality, @Query("tariff") String tariff,
                                           @Query("isp") String isp, @Query("language") String language,
                                           @Query("deviceType") String deviceType, @Query("liveTvStreamingProtocol") String liveTvStreamingProtocol,
                                           @Query("offer") List<String> offers);


    /**
     * Default-argument bridges: each set bit of the mask replaces the matching argument with its default.
     */
    final class Defaults
    {

        /**
         * Bit 1 sets firstEntityOffset to 0, bit 2 sets entityCount to 1, bit 4 sets language to
         * "ces" and bit 8 sets audience to "OVER_18"; contentDataType, tariff and contentId always
         * pass through.
         */
        @GET("sws/subscription/content/get-visited.json")
        public static Call getWatchPosition(NanguApi tis, int firstEntityOffset, int entityCount,
                                     String language, String audience, String contentDataType, String tariff,
                                     String contentId, int mask, Object marker)
        {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWatchPosition");
                // Example: mask 5 turns (10, 20, "x", "y", ...) into (0, 20, "ces", "y", ...).
                return tis.getWatchPosition((mask & 1) != 0 ? 0 : firstEntityOffset,
                                          (mask & 2) != 0 ? 1 : entityCount,
                                          (mask & 4) != 0 ? "ces" : language,
                                          (mask & 8) != 0 ? "OVER_18" : audience, contentDataType, tariff,
                                          contentId);
        }
        
        /**
         * Only bit 2 is tested, replacing language with "ces"; pvrProgramId always passes through,
         * so mask 1 changes nothing.
         */
        @GET("sws/subscription/vod/pvr-program-detail.json")
        public static Call getPvrProgram(NanguApi tis, int pvrProgramId, String language, int mask,
                                            Object marker) {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPvrProgram");
                return tis.getPvrProgram(pvrProgramId, (mask & 2) != 0 ? "ces" : language);
        }

        
        /**
         * Bit 1 nulls cache, which drops the X-Purge-Cache header; bit 16 sets language to "ces"
         * and bit 32 sets clientCache to "true". Bits 2, 4 and 8 are not tested, so offset, count
         * and audience always come from the arguments.
         */
        @GET("sws/subscription/vod/purchased-entities.json")
        public static Call getPurchasedMovies(NanguApi tis, String cache, int firstEntityOffset, int entityCount,
                                     String audience, String language, String clientCache, int mask, Object marker) {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPurchasedMovies");
                // Example: mask 49 (1 + 16 + 32) sends no purge header, language "ces" and
                // clientCache "true", keeping the given offset, count and audience.
                return tis.getPurchasedMovies((mask & 1) != 0 ? null : cache, firstEntityOffset,
                        entityCount, audience, (mask & 16) != 0 ? "ces" : language,
                        (mask & 32) != 0 ? "true" : clientCache);
        }

        @GET("sws/subscription/vod/pvr-programs.json")
        public static Call getRecordings(NanguApi tis, String cache, int firstEntityOffset,
                                            int entityCount, String language, String clientCache,
                                            Map ordering, int mask, Object marker) {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecordings");
                // Here language is bit 8, clientCache bit 16 and ordering bit 32, which takes the
                // value from MapsKt.emptyMap(). Bit 1 sets cache to null, and bits 2 and 4 change nothing.
                // Example: mask 24 defaults only language and clientCache.
                return tis.getRecordings((mask & 1) != 0 ? null : cache, firstEntityOffset,
                        entityCount, (mask & 8) != 0 ? "ces" : language,
                        (mask & 16) != 0 ? "true" : clientCache, (mask & 32) != 0 ? MapsKt.emptyMap() : ordering);
        }

    }
}
