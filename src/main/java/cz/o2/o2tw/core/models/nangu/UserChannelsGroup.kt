/*
 * Names a channel group and tags it with a type, which may be null.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class UserChannelsGroup(val type: ChannelsGroupType?, val name: String? = null) {

    enum class ChannelsGroupType(val typeName: String?, val order: Int) {
        PREDEFINED_CHANNELS("predefined", 1),
        ALL_CHANNELS("all", 2),
        USER_CHANNELS("user", 3),
        UNKNOWN_TYPE(null, 4);

        companion object {

            /**
             * Returns the first constant whose typeName equals the argument, or null if none does,
             * so "all" gives ALL_CHANNELS and UNKNOWN_TYPE is never found.
             */
            fun findByTypeName(typeName: String): ChannelsGroupType? {
                ChannelsGroupType.values()
                        .forEach { if (it.typeName == typeName) return it }
                return null
            }
        }

    }
}
