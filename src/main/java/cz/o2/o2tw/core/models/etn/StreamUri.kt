/*
 * Describes one stream address with its priority, protocol, codec, encryption flags and start/end
 * overlaps; every field has a default, so it can be built from any subset of values.
 */
package cz.o2.o2tw.core.models.etn

import android.support.annotation.Keep

@Keep
data class StreamUri(
    val uri: String = "",
    val priority: Int = 0,
    val verimatrixEncrypted: Boolean = false,
    val verimatrix3Encrypted: Boolean = false,
    val securemediaEncrypted: Boolean = false,
    val irdetoEncrypted: Boolean = false,
    val irdetoEncryptedOTT: Boolean = false,
    val externallyEncrypted: Boolean = false,
    val widevineEncrypted: Boolean = false,
    val playreadyCustomData: Any? = null,
    val streamingProtocol: String = "",
    val encryptionType: String = "",
    val videoCodec: String = "",
    val startOverlap: Int = 0,
    val endOverlap: Int = 0
)
