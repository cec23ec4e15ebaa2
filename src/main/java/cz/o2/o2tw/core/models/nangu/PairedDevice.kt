/*
 * Describes one paired device and its last login; only deviceName can be reassigned.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class PairedDevice(
   val lastLoginTimestamp: Long = 0,
   val lastLoginIpAddress: String = "",
   val deviceId: String = "",
   var deviceName: String? = null
)
