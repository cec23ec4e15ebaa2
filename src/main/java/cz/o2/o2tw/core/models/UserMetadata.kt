/*
 * Holds the customer id, email and FCM token, each nullable and reassignable.
 */
package cz.o2.o2tw.core.models

import android.support.annotation.Keep

@Keep
data class UserMetadata(var customerId: Int?, var customerEmail: String?, var fcmToken: String?)
