/*
 * Holds one subscription's account, device, language, parental-control, PIN and paired-device
 * settings as a single immutable-by-default value. Scalar fields default to empty strings, zero or
 * null, but the eight nullable collection and object fields have no default and must always be
 * passed. Only the PIN fields and pairedDevices are var, so they can change in place after
 * construction.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.ParentalAudience

/**
 * Keep stops shrinking tools from stripping or renaming these properties. As a data class, equals,
 * hashCode and copy cover every constructor property, the var ones included.
 */
@Keep
data class SubscribedConfiguration(

        val country: String = "",

        val messagingId: String = "",

        val isp: String = "",

        val subscriptionCreateTimestamp: Long = 0,

        val subscription: String = "",

        val deviceName: String = "",

        val deviceId: String = "",

        var purchasePinLength: Int = 0,

        var parentalPinHash: String = "",

        val identities: List<IdentitiesItem>?,

        val subscriptionStbAccountId: Int = 0,

        val securemediaPassword: String? = null,

        var isPurchasePinSet: Boolean = false,

        val allPreferredSubtitleLanguages: List<String>?,

        val email: String? = null,

        var parentalPinLength: Int = 0,

        val securemediaId: String? = null,

        val billingParams: BillingParams?,

        val subscriptionChannels: Map<String, ChannelItem>?,

        val allPreferredAudioLanguages: List<String>?,

        val parentalPlaybackAudience: ParentalAudience? = null,

        val address: Address?,

        val allSubscriptionStbAccounts: List<SubscriptionStbAccount>?,

        val publicIpAddress: String = "",

        val bandwidth: Int = 0,

        val preferredSubtitlesLanguage: String = "",

        val locality: String = "",

        var pairedDevices: List<PairedDevice>?,

        val preferredGuiLanguage: String = "",

        val pairedDevicesLimit: Int? = null,

        val identityId: Int = 0,

        val preferredAudioLanguage: String = "",

        val parentalListingAudience: ParentalAudience? = null,

        val subscriptionStbAccount: String = "",

        val username: String? = null
)
