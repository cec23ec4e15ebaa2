/*
 * Groups a contact person's names, a remote access token and the list of user services, each read
 * by Gson from the snake_case JSON keys shown.
 */
package cz.o2.o2tw.core.models.mediator

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserServicesContainer(
        @SerializedName("contact_person_first_name")
        var contactPersonFirstName: String,
        @SerializedName("contact_person_last_name")
        var contactPersonLastName: String,
        @SerializedName("remote_access_token")
        var remote_access_token: String,
        @SerializedName("services")
        var userServices: ArrayList<UserService>
)
