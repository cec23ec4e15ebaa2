/*
 * Holds one stream source's protocol, encryption type, codec, URI and an integer priority, each
 * defaulting to empty or zero.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class RecordTvSource(
   val protocol: String = "",
   val encryptionType: String = "",
   val priority: Int = 0,
   val uri: String = "",
   val videoCodec: String = ""
)
