/*
 * Holds one identity and its SubscriptionStbAccount list; that list is the only field without a
 * default, so callers must supply it.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class IdentitiesItem(
   val pairingPin: Any? = null,
   val subscriptionStbAccounts: List<SubscriptionStbAccount>,
   val identityId: Int = 0,
   val name: String = "",
   val pairingPinExpirationTimestamp: Any? = null,
   val defaultStbAccountCode: Any? = null,
   val username: Any? = null,
   val master: Boolean = false
)
