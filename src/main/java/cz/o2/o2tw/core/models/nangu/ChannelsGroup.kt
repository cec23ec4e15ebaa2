/*
 * Groups user channels under a required GroupType; the name and the channel list are optional and
 * default to null.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class ChannelsGroup(val type: GroupType, val name: String? = null, val channels: List<UserChannelItem>? = null) {
    enum class GroupType {
        ALL_CHANNELS,
        O2_TV_CHANNELS,
        USER_CHANNELS
    }
}
