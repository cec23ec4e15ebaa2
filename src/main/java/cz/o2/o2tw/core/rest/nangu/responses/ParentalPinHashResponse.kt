/*
 * Wraps a single parental PIN hash string, which is empty by default.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep

@Keep
data class ParentalPinHashResponse(val parentalPinHash: String = "")
