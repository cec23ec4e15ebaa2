/*
 * Holds one search result: matching movies together with matching persons.
 */
package cz.o2.o2tw.core.models.etn

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.unity.Movie

@Keep
data class VodSearch(val items: List<Movie>, val persons: List<VodPerson>)
