/*
 * Response body carrying an optional list of payment methods, null by default.
 */
package cz.o2.o2tw.core.rest.mediator.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.mediator.PaymentMethod

@Keep
data class GetPaymentSelectionResponse(val paymentMethods: List<PaymentMethod>? = null)
