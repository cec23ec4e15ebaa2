/*
 * Carries the current version string and an update type that may be null.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.unity.UpdateType

@Keep
data class GetCurrentVersionResponse(
    val currentVersion: String,
    val updateStatus: UpdateType? = null
)
