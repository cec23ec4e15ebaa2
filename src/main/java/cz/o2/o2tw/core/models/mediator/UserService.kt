/*
 * Holds one user service entry that Gson reads from the JSON keys service_id and description.
 */
package cz.o2.o2tw.core.models.mediator

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserService(
        @SerializedName("service_id")
        val id: String? = null,
        @SerializedName("description")
        val description: String? = null
)
