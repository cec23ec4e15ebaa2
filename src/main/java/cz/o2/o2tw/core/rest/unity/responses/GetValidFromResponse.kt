/*
 * Holds two timestamp values from a validity response, kept from code shrinking.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep

@Keep
data class GetValidFromResponse (
    val validFrom: Long,
    val hwAccelerationValidFrom: Long
)
