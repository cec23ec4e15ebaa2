/*
 * Holds an OAuth token pair and its expires_in value, with SerializedName tying each snake_case
 * JSON key to a property.
 */
package cz.o2.o2tw.core.rest.oauth.responses

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AccessTokenResponse(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("refresh_token")
        val refreshToken: String,
        @SerializedName("expires_in")
        val expiresIn: Long
)
