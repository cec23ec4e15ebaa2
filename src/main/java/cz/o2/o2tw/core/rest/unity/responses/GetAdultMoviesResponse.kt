/*
 * Models a paged adult catalogue response; both the catalogue and its movie list are nullable, so
 * callers must handle their absence.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.unity.Movie

@Keep
class GetAdultMoviesResponse {
    var adultCatalogue: AdultCatalogue? = null

    @Keep
    data class AdultCatalogue(val totalCount: Int,
                              val offset: Int,
                              val items: List<Movie>? = null)
}
