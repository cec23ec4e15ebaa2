/*
 * Response body with three nullable string lists and a non-null status string.
 */
package cz.o2.o2tw.core.rest.mediator.responses

import android.support.annotation.Keep

@Keep
data class OttChannelsResponse(val pvrPlaying: List<String>?, val pvrRecording: List<String>?, val live: List<String>?, val status: String = "")
