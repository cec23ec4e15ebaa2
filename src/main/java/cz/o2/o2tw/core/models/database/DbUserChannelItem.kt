/*
 * Room entity that gives a channel key a number inside a named group, one row per group and
 * channel key. The companion's groupByGroup parses each row's group name into a UserChannelsGroup,
 * groups rows by it, drops unwanted types and sorts the pairs; rows inside a pair keep their input
 * order.
 */
package cz.o2.o2tw.core.models.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.support.annotation.Keep
import cz.o2.o2tw.core.models.nangu.UserChannelsGroup

@Entity(
    tableName = DbUserChannelItem.TABLE_NAME,
    primaryKeys = [DbUserChannelItem.GROUP_NAME, DbUserChannelItem.CHANNEL_KEY]
)
@Keep
data class DbUserChannelItem(
    @ColumnInfo(name = GROUP_NAME) var groupName: String = "",
    @ColumnInfo(name = CHANNEL_KEY) var channelKey: String = "",
    @ColumnInfo(name = CHANNEL_NUMBER) var channelNumber: Int = 0
) {
    companion object {
        const val TABLE_NAME = "user_channel_items"
        const val GROUP_NAME = "group_name"
        const val CHANNEL_KEY = "channelKey"
        const val CHANNEL_NUMBER = "channelNumber"

        // Group names are stored as "type::name"; only user and predefined groups are kept,
        // sorted by type and then by case-insensitive name.
        fun groupByGroup(dbUserChannelItems: List<DbUserChannelItem>): List<Pair<UserChannelsGroup, List<DbUserChannelItem>>> {
            return dbUserChannelItems.groupBy {
                // Without "::", substringBefore and substringAfter both return the whole string,
                // so "Sport" gives type lookup "Sport" and name "Sport"; "a::b::c" splits at the
                // first "::" into "a" and "b::c".
                UserChannelsGroup(
                    UserChannelsGroup.ChannelsGroupType.findByTypeName(it.groupName.substringBefore("::")),
                    it.groupName.substringAfter("::")
                )
            }
                .filter {
                    it.key.type == UserChannelsGroup.ChannelsGroupType.USER_CHANNELS || it.key.type == UserChannelsGroup.ChannelsGroupType.PREDEFINED_CHANNELS
                }
                .toList()
                .sortedWith(
                    compareBy(
                        { it.first.type },
                        { it.first.name?.trim()?.toLowerCase() })
                )
        }
    }
}
