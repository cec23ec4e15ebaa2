/*
 * Models a paged movie catalogue with total count and offset; the catalogue and its items may both
 * be null.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.unity.Movie

@Keep
class GetMoviesResponse {
    var catalogue: Catalogue? = null

    @Keep
    data class Catalogue(val totalCount: Int,
                         val offset: Int,
                         val items: List<Movie>? = null)
}
