/*
 * Builds the signed mediator call that lists payment choices in "ces" and "CZK", either in general
 * or for one content item.
 */
package cz.o2.o2tw.core.rest.mediator.requests

import cz.o2.o2tw.common.HashUtils
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.rest.ApiClient
import cz.o2.o2tw.core.rest.mediator.responses.GetPaymentSelectionResponse
import retrofit2.Call

class GetPaymentSelectionRequest(private val contentId: Int) : MediatorApiRequest<GetPaymentSelectionResponse>() {

    override fun createCall(): Call<GetPaymentSelectionResponse> {
        // A zero or negative contentId sends no content id, and cid.orEmpty() adds nothing to the
        // token.
        val cid = if (contentId > 0) contentId.toString() else null
        val subscription = if (UserPreferences.instance.isAuthenticatedUser)
            UserPreferences.instance.subscribedConfiguration?.subscription
        else
            null
        val now = System.currentTimeMillis()
        val hash = java.lang.Long.toHexString(now).lowercase()

        val language = "ces"
        val currency = "CZK"
        val secret = ApiClient.configuration.ottPaymentSharedSecret
        // A null subscription appears in the token as the text null, but it is passed to the API
        // as null.
        val token = "${secret}${language}$currency${subscription}${cid.orEmpty()}$hash"

        return ApiClient.mediatorApi.getPaymentSelection(
            language,
            currency,
            now,
            HashUtils.hasher.md5Hex(token),
            cid,
            subscription
        )
    }
}
