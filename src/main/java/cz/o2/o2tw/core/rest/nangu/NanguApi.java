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

import e.a.z;

import f.P;

import i.b.f_2;
import i.b.i_2;
import i.b.m;
import i.b.r;
import i.b.s;
import i.b_2;

import java.util.List;
import java.util.Map;

/**
 * Retrofit service for the Nangu "sws" endpoints. Each method returns a call
 * that has not been executed yet.
 */

public interface NanguApi
{

    @f_2("sws/subscription/settings/paired-devices.json")
    b_2<List<PairedDevice>> getPairedDevices();
    
    
    @f_2("sws/subscription/settings/remove-device.json")
    b_2<Void> removeDevice(@r("deviceId") String deviceId);

    
    @f_2("sws/subscription/settings/set-device-name.json")
    b_2<Void> setDeviceName(@r(value="deviceId") String deviceId, @r(value="deviceName") String deviceName);

    
    @f_2("sws/subscription/settings/parental-pin-hash.json")
    b_2<ParentalPinHashResponse> getParentalPinHash();

    
    @f_2("sws/subscription/settings/verify-purchase-pin.json")
    b_2<Void> verifyPurchasePin(@r("pin") String pin);

    
    @f_2("sws/subscription/vod/pvr-remove-program.json")
    b_2<Void> removePvrProgram(@r("pvrProgramId") int pvrProgramId);

    
    @f_2("sws/subscription/settings/parental-pin-change.json")
    b_2<Void> changeParentalPin(@r(value="pin") String pin, @r(value="oldPin") String oldPin);

    
    /**
     * This shares the get-visited endpoint with getWatchPosition. The two differ in parameters and
     * in the type each result is read into.
     */
    @f_2("sws/subscription/content/get-visited.json")
    b_2<GetContentHistoryResponse> getContentHistory(@r(value="firstEntityOffset") int firstEntityOffset, @r(value="entityCount") int entityCount,
                                                     @r(value="language") String language, @r(value="contentDataType") String contentDataType,
                                                     @r(value="tariff") String tariff, @r(value="audience") String audience);


    @f_2("sws/subscription/settings/subscription-configuration.json")
    b_2<SubscribedConfiguration> getSubscriptionConfiguration();


    /**
     * Same endpoint as getContentHistory, narrowed by contentId. Defaults supplies offset 0 and
     * count 1 when the mask asks for them.
     */
    @f_2("sws/subscription/content/get-visited.json")
    b_2<WatchPosition> getWatchPosition(@r(value="firstEntityOffset") int firstEntityOffset, @r(value="entityCount") int entityCount,
                                        @r(value="language") String language, @r(value="audience") String audience,
                                        @r(value="contentDataType") String contentDataType, @r(value="tariff") String tariff,
                                        @r(value="contentId") String contentId);
    

    
    @f_2("sws/subscription/settings/set-parental-pin-control.json")
    b_2<Void> setParentalPinControl(@r("parentalListingAudience") String parentalListingAudience,
                                    @r("parentalPlaybackAudience") String parentalPlaybackAudience);


    @f_2("sws/subscription/vod/pvr-program-detail.json")
    b_2<PvrProgram> getPvrProgram(@r("pvrProgramId") int pvrProgramId, @r("language") String language);
  
    
    /**
     * watchPosition is boxed, so it can be null.
     */
    @f_2("sws/subscription/content/add-visited.json")
    b_2<Void> addVisitedContent(@r("contentId") int contentId, @r("contentDataType") String contentDataType,
                                @r("watchPosition") Double watchPosition);


    
    @f_2("sws/subscription/vod/pvr-add-program.json")
    b_2<PvrProgramIdResponse> addPvrProgram(@r("epgId") long epgId);


    /**
     * The preference name and share=false are fixed in the path, so only data changes between
     * calls.
     */
    @m("sws/subscription/settings/set-user-pref.json?name=nangu.channelListUserChannelNumbers&share=false")
    b_2<Void> setUserChannelNumbers(@i.b.a_2 P data);

    
    /**
     * Reads the same preference name that setUserChannelNumbers writes.
     */
    @f_2("sws/subscription/settings/get-user-pref.json?name=nangu.channelListUserChannelNumbers")
    b_2<UserChannelNumbersListsResponse> getUserChannelNumbers();

    @f_2("sws/server/settings/configuration.json")
    b_2<ConfigurationResponse> getConfiguration(@r("isp") String isp);

    
    /**
     * cache goes out under the name X-Purge-Cache. The Defaults bridge passes null here when mask
     * bit 1 is set.
     */
    @f_2("sws/subscription/vod/purchased-entities.json")
    b_2<MoviesResponse> getPurchasedMovies(@i_2(value="X-Purge-Cache") String cache,
                                           @r("firstEntityOffset") int firstEntityOffset, @r("entityCount") int entityCount,
                                           @r("audience") String audience, @r(value="language") String language,
                                           @r(value="clientCache") String clientCache);


    @f_2("sws/subscription/vod/pvr-programs.json")
    b_2<GetRecordingsResponse> getRecordings(@i_2(value="X-Purge-Cache") String cache,
                                             @r("firstEntityOffset") int firstEntityOffset,
                                             @r("entityCount") int entityCount, @r(value="language") String language,
                                             @r(value="clientCache") String clientCache,
                                             @s Map<String, String> ordering);

    @f_2("sws/subscription/settings/purchase-pin-change.json")
    b_2<Void> changePurchasePin(@r(value="pin") String pin, @r(value="oldPin") String oldPin);

    /**
     * The timestamps, contentId and id are boxed so each can be left null.
     */
    @f_2("sws/server/streaming/uris.json")
    b_2<StreamUriResponse> getStreamUris(@r(value="serviceType") String serviceType,
                                         @r(value="deviceType") String deviceType, @r(value="streamingProtocol") String streamingProtocol,
                                         @r(value="subscriptionCode") String subscriptionCode,
                                         @r(value="fromTimestamp") Long fromTimestamp, @r(value="toTimestamp") Long toTimestamp,
                                         @r(value="channelKey") String channelKey, @r(value="contentId") Integer contentId,
                                         @r(value="id") Long id, @r(value="encryptionType")DrmType encryptionType,
                                         @r(value="resolution") String resolution);

    @f_2("sws/server/tv/channels.json")
    b_2<NanguChannelsResponse> getChannels(@r("locality") String locality, @r("tariff") String tariff,
                                           @r("isp") String isp, @r("language") String language,
                                           @r("deviceType") String deviceType, @r("liveTvStreamingProtocol") String liveTvStreamingProtocol,
                                           @r("offer") List<String> offers);


    /**
     * Default-argument bridges: each set bit of the mask replaces the matching argument with its default.
     */
    final class Defaults
    {

        /**
         * Mask bits follow argument order: 1 sets offset 0, 2 sets count 1, 4 sets language "ces",
         * and 8 sets audience "OVER_18". contentDataType, tariff and contentId have no default.
         * Example: mask 5 gives offset 0 and "ces" but keeps the given count and audience.
         */
        @f_2("sws/subscription/content/get-visited.json")
        public static b_2 getWatchPosition(NanguApi tis, int firstEntityOffset, int entityCount,
                                     String language, String audience, String contentDataType, String tariff,
                                     String contentId, int mask, Object marker)
        {
                // A non-null marker is rejected here and in every bridge below, so callers pass
                // null.
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWatchPosition");
                return tis.getWatchPosition((mask & 1) != 0 ? 0 : firstEntityOffset,
                                          (mask & 2) != 0 ? 1 : entityCount,
                                          (mask & 4) != 0 ? "ces" : language,
                                          (mask & 8) != 0 ? "OVER_18" : audience, contentDataType, tariff,
                                          contentId);
        }
        
        @f_2("sws/subscription/vod/pvr-program-detail.json")
        public static b_2 getPvrProgram(NanguApi tis, int pvrProgramId, String language, int mask,
                                            Object marker) {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPvrProgram");
                // Bit 1 would be pvrProgramId, which has no default, so only bit 2 counts and it
                // sets "ces". Masks 2 and 3 give the same call.
                return tis.getPvrProgram(pvrProgramId, (mask & 2) != 0 ? "ces" : language);
        }

        
        @f_2("sws/subscription/vod/purchased-entities.json")
        public static b_2 getPurchasedMovies(NanguApi tis, String cache, int firstEntityOffset, int entityCount,
                                     String audience, String language, String clientCache, int mask, Object marker) {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPurchasedMovies");
                // Bits follow argument order: 1 sets cache to null, 16 sets language "ces", and 32
                // sets clientCache "true". Bits 2, 4 and 8 (offset, count, audience) change
                // nothing. Example: mask 49 is 1+16+32 and applies all three defaults.
                return tis.getPurchasedMovies((mask & 1) != 0 ? null : cache, firstEntityOffset,
                        entityCount, audience, (mask & 16) != 0 ? "ces" : language,
                        (mask & 32) != 0 ? "true" : clientCache);
        }

        @f_2("sws/subscription/vod/pvr-programs.json")
        public static b_2 getRecordings(NanguApi tis, String cache, int firstEntityOffset,
                                            int entityCount, String language, String clientCache,
                                            Map ordering, int mask, Object marker) {
                if (marker != null)
                        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecordings");
                // Here language is bit 8, clientCache bit 16 and ordering bit 32, which takes the
                // value from z.a(). Bit 1 sets cache to null, and bits 2 and 4 change nothing.
                // Example: mask 24 defaults only language and clientCache.
                return tis.getRecordings((mask & 1) != 0 ? null : cache, firstEntityOffset,
                        entityCount, (mask & 8) != 0 ? "ces" : language,
                        (mask & 16) != 0 ? "true" : clientCache, (mask & 32) != 0 ? z.a() : ordering);
        }

    }
}
