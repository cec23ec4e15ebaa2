/*
 * Sends the old and new parental audiences to the Nangu API and, when the response succeeds,
 * copies them into the cached subscribed configuration after the base class has handled the
 * response.
 */
package cz.o2.o2tw.core.rest.nangu.requests

import cz.o2.o2tw.core.models.ParentalAudience
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.rest.ApiClient
import retrofit2.Call
import retrofit2.Response

class ChangeParentalAudienceRequest(
        private val oldAudience: ParentalAudience,
        private val newAudience: ParentalAudience
) : NanguApiRequest<Void>() {

    override fun onResponse(response: Response<Void>) {
        super.onResponse(response)
        if (response.isSuccessful) {
            // If no configuration is cached, the safe-call copy leaves it null rather than
            // creating one.
            with(UserPreferences) {
                // The old audience is stored as parentalListingAudience, the new one as
                // parentalPlaybackAudience, as the request sends them.
                subscribedConfiguration = subscribedConfiguration?.copy(
                        parentalListingAudience = oldAudience,
                        parentalPlaybackAudience = newAudience
                )
            }
        }
    }

    override fun createCall(): Call<Void> {
        return ApiClient.nanguApi.setParentalPinControl(oldAudience.toString(), newAudience.toString())
    }

}
