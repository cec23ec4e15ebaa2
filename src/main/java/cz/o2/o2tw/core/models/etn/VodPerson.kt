/*
 * Holds a person's id, name and role, plus a nullable list of movies.
 */
package cz.o2.o2tw.core.models.etn

import android.support.annotation.Keep

import cz.o2.o2tw.core.models.unity.Movie

@Keep
data class VodPerson(
    val id: Int = 0,
    val name: String = "",
    val role: String = "",
    val items: List<Movie>?
)
