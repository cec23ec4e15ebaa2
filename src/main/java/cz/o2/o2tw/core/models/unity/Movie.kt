/*
 * Parcelable movie record that bundles catalog details with mutable playback and purchase state
 * (playTime, watchPosition, purchased). Every constructor parameter has a default, so a Movie can
 * be built from partial data. The derived cover value resolves a displayable image from two
 * alternative sources.
 */
package cz.o2.o2tw.core.models.unity

import android.annotation.SuppressLint
import android.os.Parcelable
import android.support.annotation.Keep
import cz.o2.o2tw.common.AppPreferences.BaseUriConfig
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.core.models.GroupItem
import cz.o2.o2tw.core.models.ParentalAudience
import cz.o2.o2tw.core.models.SimpleIdItem
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class Movie(
    val entityId: Int = 0,
    val slug: String = "",
    val imgKey: String = "",
    val price: Int? = null,
    val priceLevel: String? = null,
    val year: Int? = null,
    val countries: List<SimpleIdItem>? = null,
    val audio: List<String>? = null,
    val subtitles: List<String>? = null,
    val devices: List<String>? = null,
    val title: String = "",
    val origTitle: String = "",
    val description: String = "",
    val audience: ParentalAudience = ParentalAudience.NOT_RATED,
    val ageRestricted: Boolean = false,
    val genres: List<GroupItem>? = null,
    val directors: List<SimpleIdItem>? = null,
    val cast: List<SimpleIdItem>? = null,
    val trailer: Boolean = false,
    val rating: Int? = null,
    val genre: GroupItem? = null,
    val csfdLink: String? = null,
    val licensedUntil: Long = 0L,
    val coverUrl: String = "",
    val coverImage: String? = "",
    val episode: Boolean = false,
    val expirationTime: Long = 0L,
    var playTime: Int = 0,
    var watchPosition: Int = 0,
    var purchased: Boolean = false
) : Parcelable {

    // Remote cover URL joined with the image base URI, falling back to the plain cover image.
    val cover: String?
        get() {
            // Branch order matters: a non-blank coverUrl wins even when coverImage is also set.
            return when {
                coverUrl.isNotBlank() -> BillingUrlBuilder.instance.joinUrl(BaseUriConfig.instance.imageBaseUri, coverUrl)
                // With the default coverImage of "" and a blank coverUrl, the getter returns null.
                coverImage.isNullOrBlank().not() -> coverImage
                else -> null
            }
        }

    /**
     * Only INDECENT counts as adult; the separate ageRestricted flag is not consulted.
     */
    val isAdult: Boolean
        get() = audience == ParentalAudience.INDECENT
}
