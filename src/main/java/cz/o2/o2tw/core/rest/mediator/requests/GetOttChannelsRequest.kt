/*
 * Fetches the OTT channel bundles from the mediator API and stores the live, pvrPlaying and
 * pvrRecording key lists in UserPreferences. It then synchronously runs GetChannelsWithLiveRequest
 * and stores one string built from those channels whose key is in the live list. createCall builds
 * the signed call, and onResponse handles the result after first calling super. The signature is
 * the MD5 hex of the shared secret, the subscription, the device type, "cs" and the hex timestamp.
 * The same `now` value is also sent as its own argument, so both come from one clock read.
 */
package cz.o2.o2tw.core.rest.mediator.requests

import cz.o2.o2tw.common.DeviceInfo
import cz.o2.o2tw.common.HashUtils
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.rest.ApiClient
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.mediator.responses.OttChannelsResponse
import cz.o2.o2tw.core.rest.unity.requests.GetChannelsWithLiveRequest
import retrofit2.Call
import retrofit2.Response

class GetOttChannelsRequest : MediatorApiRequest<OttChannelsResponse>() {

    @Throws(ApiException::class)
    override fun onResponse(response: Response<OttChannelsResponse>) {
        super.onResponse(response)

        // An unsuccessful response leaves UserPreferences untouched. A successful response with a
        // null body sets all three lists to null.
        if (response.isSuccessful) {
            val data = response.body()
            UserPreferences.instance.liveChannels = data?.live
            UserPreferences.instance.pvrPlayingChannels = data?.pvrPlaying
            UserPreferences.instance.pvrRecordingChannels = data?.pvrRecording

            // If the second request throws ApiException or IllegalStateException, the result is
            // null. channels is then empty and encodedChannels becomes an empty string.
            val response = try {
                GetChannelsWithLiveRequest().execute()
            } catch (e: ApiException) {
                // Ignore
                null
            } catch (e: IllegalStateException) {
                // Ignore
                null
            }
            val channels = response?.body()?.result.orEmpty().mapNotNull { it.channel }

            // Channels keep the order of the second response. ChannelCacheKey.INSTANCE maps each
            // one, and the results are joined with no separator.
            val encoded =
                channels.filter { data?.live?.find { live -> live == it.channelKey } != null }
                    .joinToString(separator = "", transform = ChannelCacheKey.INSTANCE)
            UserPreferences.instance.encodedChannels = encoded
        }
    }

    override fun createCall(): Call<OttChannelsResponse> {
        // Anonymous users send no subscription, and orEmpty keeps the token from containing the
        // text null.
        val subscription =
            if (UserPreferences.instance.isAuthenticatedUser)
                UserPreferences.instance.subscribedConfiguration?.subscription
            else
                null
        val ottBundles = arrayListOf("live", "pvrPlaying", "pvrRecording")
        val deviceType = DeviceInfo.instance.getDeviceType()
        val now = System.currentTimeMillis()
        // Example: now = 255 gives hash "ff".
        val hash = now.toString(16).lowercase()

        val secret = ApiClient.configuration.ottPaymentSharedSecret
        val token = "$secret${subscription.orEmpty()}${deviceType}cs${hash}"

        return ApiClient.mediatorApi.getOttChannels(
            "cs",
            deviceType,
            now,
            HashUtils.hasher.md5Hex(token),
            ottBundles,
            subscription
        )
    }

    override fun requiresCredentials() = false
}
