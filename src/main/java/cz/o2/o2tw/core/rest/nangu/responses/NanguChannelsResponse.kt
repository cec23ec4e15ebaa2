/*
 * Carries a channel listing: a total count, plus channels, purchase flags and channel categories
 * keyed by string.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.nangu.NanguChannel

/**
 * Of the three maps, only channelCategories cannot be null.
 */
@Keep
data class NanguChannelsResponse(val totalCount: Int = 0,

                                 val channels: Map<String, NanguChannel>?,
                                 val purchasedChannels: Map<String, Boolean>?,
                                 val channelCategories: Map<String, String>)
