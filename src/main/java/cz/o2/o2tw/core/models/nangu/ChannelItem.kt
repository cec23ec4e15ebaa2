/*
 * Immutable description of one channel with its key, number and DVB/IPTV availability flags; only
 * dvbChannelType and dvbChannelName may be null.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class ChannelItem(
    val dvb: Boolean = false,
    val dvbChannelType: String? = null,
    val channelKey: String = "",
    val channelNumber: Int = 0,
    val parentalControl: Boolean = false,
    val iptv: Boolean = false,
    val dvbChannelName: String? = null,
    val iptvPreferred: Boolean = false,
    val channelType: String = ""
)
