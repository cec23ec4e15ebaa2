/*
 * Lists purchased movies, each pairing a movie with its entity id, purchase date and expiration
 * time as Long values; the list itself may be null.
 */
package cz.o2.o2tw.core.rest.unity.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.unity.Movie

@Keep
class GetPurchasedMoviesResponse {
    var result: List<PurchasedMovieItem>? = null

    @Keep
    data class PurchasedMovieItem(val entityId: Long,
                                  val purchasedDate: Long,
                                  val expirationTime: Long,
                                  val movie: Movie)
}
