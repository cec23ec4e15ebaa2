/*
 * Immutable billing settings: an offer list, the tvodOrdered flag, currencies and tariff; every
 * field except altCurrency defaults to a non-null empty value.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class BillingParams(val offers: List<String> = emptyList(),
                         val tvodOrdered: Boolean = false,
                         val altCurrency: String? = null,
                         val currency: String = "",
                         val tariff: String = "")
