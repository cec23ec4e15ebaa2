/*
 * Maps each string key to an inner map of string keys to Int numbers.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep

@Keep
data class UserChannelNumbersListsResponse(
        val listUserChannelNumbers: Map<String, Map<String, Int>>
)
