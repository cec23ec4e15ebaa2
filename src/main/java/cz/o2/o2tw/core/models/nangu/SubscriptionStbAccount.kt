/*
 * Describes an STB account under a subscription; every field has a default, so it can be built
 * without arguments.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class SubscriptionStbAccount(
    val subscriptionCode: String = "",
    val code: String = "",
    val messagingId: String = "",
    val stbAssigned: Boolean = false,
    val deviceName: String = "",
    val remoteControlAvailable: Boolean = false
)
