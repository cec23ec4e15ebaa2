/*
 * Builds a Nangu content-history call for EPG items, paged by offset and limit and filtered by the
 * cached tariff and parental listing audience.
 */
package cz.o2.o2tw.core.rest.nangu.requests

import cz.o2.o2tw.core.models.ParentalAudience
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.rest.ApiClient
import cz.o2.o2tw.core.rest.nangu.responses.GetContentHistoryResponse
import retrofit2.Call

class GetContentHistoryRequest(private val offset: Int = 0, private val limit: Int = 0) : NanguApiRequest<GetContentHistoryResponse>() {

    override fun createCall(): Call<GetContentHistoryResponse> {
        // Throws IllegalStateException when no subscription or billing params are cached, so no
        // call is made.
        val configuration = UserPreferences.subscribedConfiguration ?: throw IllegalStateException("Subscription is null")
        val billingParams = configuration.billingParams ?: throw IllegalStateException("Billing params is null")
        // A missing listing audience falls back to NOT_RATED, and the name is sent lowercased.
        val parentalListingAudience = configuration.parentalListingAudience ?: ParentalAudience.NOT_RATED
        return ApiClient.nanguApi.getContentHistory(
                offset,
                limit,
                ApiClient.language,
                "EPG",
                billingParams.tariff,
                parentalListingAudience.name.toLowerCase())
    }


}
