/*
 * Wraps the stream URIs as a required, non-null list with no default.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.etn.StreamUri

@Keep
data class StreamUriResponse(val uris: List<StreamUri>)
