/*
 * Holds a movie record whose toMovie maps it onto the Movie model, turning missing times and
 * positions into zero.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.ParentalAudience
import cz.o2.o2tw.core.models.unity.Movie

@Keep
data class MovieEntity(
   val entityId: Int? = null,
   val title: String = "",
   val coverImage: String? = null,
   val year: Int? = null,
   val rating: Float? = null,
   val originalTitle: String = "",
   val audience: ParentalAudience = ParentalAudience.NOT_RATED,
   val purchaseTime: Long? = null,
   val audioLanguages: List<String>? = null,
   val expirationTime: Long? = null,
   val watchPosition: Float? = null,
   val playTime: Float? = null
) {

   /**
    * Throws NullPointerException when entityId is null; purchased is true whenever purchaseTime is
    * set, and toInt truncates, so a watchPosition of 12.9 becomes 12 while a null rating stays
    * null.
    */
   fun toMovie() = Movie(
      entityId!!,
      audio = audioLanguages,
      title = title,
      coverImage = coverImage,
      rating = rating?.toInt(),
      expirationTime = expirationTime ?: 0,
      watchPosition = watchPosition?.toInt() ?: 0,
      playTime = playTime?.toInt() ?: 0,
      purchased = purchaseTime != null)
}
