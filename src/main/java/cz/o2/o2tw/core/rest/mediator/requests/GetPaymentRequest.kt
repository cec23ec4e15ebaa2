/*
 * Builds a signed mediator payment call, and on any response marks the GetPurchasedMoviesRequest
 * flag before normal handling. A positive contentId uses the payment method's url and adds
 * contentId and contentType=VOD to the query map. Zero or a negative id uses recoveryUrl and sends
 * neither.
 */
package cz.o2.o2tw.core.rest.mediator.requests

import cz.o2.o2tw.common.HashUtils
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.mediator.PaymentMethod
import cz.o2.o2tw.core.rest.ApiClient
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.mediator.responses.PaymentResponse
import cz.o2.o2tw.core.rest.nangu.requests.GetPurchasedMoviesRequest
import retrofit2.Call
import retrofit2.Response

class GetPaymentRequest(
    private val contentId: Int,
    private var mPaymentMethod: PaymentMethod,
    private var inputParams: Map<PaymentMethod.InputParam.InputParamKey, String>?
) : MediatorApiRequest<PaymentResponse>() {

    @Throws(ApiException::class)
    override fun onResponse(response: Response<PaymentResponse>) {
        // The flag is set before super.onResponse, so it is set even when super throws.
        GetPurchasedMoviesRequest.Companion.getFlag().set(true)
        super.onResponse(response)
    }

    override fun createCall(): Call<PaymentResponse> {
        // Example: contentId 0 gives cid "", the recoveryUrl and an empty contentType, so both the
        // token and the map leave these parts out.
        val cid = if (contentId > 0) contentId.toString() else ""
        val redirectUrl = if (cid.isEmpty()) mPaymentMethod.recoveryUrl.orEmpty() else mPaymentMethod.url.orEmpty()
        // Every "http:" in the URL becomes "https:", the scheme included.
        val url = redirectUrl.replace("http:", "https:")
        val subscription =
            if (UserPreferences.instance.isAuthenticatedUser)
                UserPreferences.instance.subscribedConfiguration?.subscription
            else
                null
        val contentType = if (cid.isNotEmpty()) "VOD" else ""
        val paymentType = mPaymentMethod.serviceCode?.getValue().orEmpty()
        val now = System.currentTimeMillis()
        val hash = now.toString(16).lowercase()

        val secret = ApiClient.configuration.ottPaymentSharedSecret
        val inputParamsMap = HashMap<String, String>()
        if (cid.isNotEmpty()) {
            inputParamsMap["contentId"] = cid
            inputParamsMap["contentType"] = contentType
        }
        val requiredInputParams = mPaymentMethod.requiredInputParams
        // Required params are checked only when the caller's map and the method's list both exist.
        // A required key with no value throws IllegalArgumentException before any call is built.
        if (inputParams != null && requiredInputParams != null) {
            for (requiredInputParam in requiredInputParams) {
                val paramValue = inputParams?.get(requiredInputParam.key)
                    ?: throw IllegalArgumentException("Missing required param: ${requiredInputParam.key} - ${requiredInputParam.description}")
                requiredInputParam.key?.let { inputParamsMap[it.getValue()] = paramValue }
            }
        }
        // The token order is secret, "ces", payment type, cid, content type, subscription, then
        // hash. A null subscription is inserted as the text null.
        val token = "${secret}ces$paymentType$cid$contentType${subscription}$hash"

        return ApiClient.mediatorApi.getPayment(
            url,
            "ces",
            now,
            paymentType,
            HashUtils.hasher.md5Hex(token),
            subscription,
            inputParamsMap
        )
    }
}
