/*
 * Payment call result: transaction id, status, error code and description, and optional
 * credentials, each nullable with a null default.
 */
package cz.o2.o2tw.core.rest.mediator.responses

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentResponse(
        val transactionId: String? = null,
        val status: Status? = null,
        val errorCode: String? = null,
        val errorDescription: String? = null,
        val credentials: Credentials? = null
        ) {

    @Keep
    data class Credentials(val login: String? = null, val password: String? = null)

    /**
     * Gson maps the JSON strings OK, async and error onto these constants.
     */
    enum class Status {
        @SerializedName("OK") OK,
        @SerializedName("async") ASYNC,
        @SerializedName("error") ERROR;
    }

}
