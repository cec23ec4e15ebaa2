/*
 * Groups the movies listed under one genre entry; both fields are required.
 */
package cz.o2.o2tw.core.models.etn

import android.support.annotation.Keep

import cz.o2.o2tw.core.models.GroupItem
import cz.o2.o2tw.core.models.unity.Movie

@Keep
data class GenreBox(
    val genre: GroupItem,
    val items: List<Movie>
)
