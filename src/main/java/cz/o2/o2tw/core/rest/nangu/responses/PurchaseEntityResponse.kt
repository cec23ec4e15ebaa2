/*
 * Holds the remaining credit as text and an expiration time, which defaults to zero.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep

@Keep
data class PurchaseEntityResponse(val remainingCredit: String = "",
                                  val expirationTime: Long = 0)
