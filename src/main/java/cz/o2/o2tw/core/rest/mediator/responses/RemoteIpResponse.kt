/*
 * Response body carrying a single non-null remote IP address string.
 */
package cz.o2.o2tw.core.rest.mediator.responses

import android.support.annotation.Keep

@Keep
data class RemoteIpResponse(val remoteIpAddress: String)
