/*
 * Binds one carousel card, a CarouselItemView created in the constructor, to one of several
 * content models: carousels, live channels, movies, programs, watch history, recordings, or a
 * trailing "view more" card. The companion factories create the holder and preset the card's
 * layout size, cover height, scale type and which indicators start hidden. computeLayoutParams
 * sizes every card the same way from the screen width. Each bind method then fills title, cover,
 * rating, countdown text and progress from its model. Because a recycled view keeps whatever an
 * earlier bind set, recycle() and the explicit resets in each bind matter.
 */
package cz.o2.o2tw.a.holders

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayoutManager
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.R
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.core.models.nangu.ContentHistory
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.models.unity.ProgramType
import cz.o2.o2tw.text.DateFormatsKt
import cz.o2.o2tw.utils.TextFormatter
import cz.o2.o2tw.views.CarouselItemView
import java.util.Date
import kotlin.math.ceil

/**
 * The constructor dereferences group with !!, so every factory needs a non-null parent even though
 * it accepts ViewGroup?. A null parent throws before any view exists. The item view is always a
 * CarouselItemView, which is why each method can cast itemView without a check.
 */
internal class CarouselItemViewHolder private constructor(group: ViewGroup?) : ClickableViewHolder(CarouselItemView(group!!.context)) {

    fun bindCarousel(carousel: Carousel) {
        (itemView as CarouselItemView).apply {
            carouselTitle = carousel.name
            // Relative image paths are joined onto the configured image base URI. Without a
            // background, the placeholder drawable is used instead.
            val background = carousel.images?.background?.url
            if (background != null) {
                loadCoverImage(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, background))
            } else {
                coverImageResource = R.drawable.carousel_placeholder
            }
            // This call runs after the background load, so when both images exist, the icon URL is
            // the last cover requested.
            carousel.images?.iconPng?.url?.let { loadCoverImage(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)) }
        }
    }

    fun bindChannelWithLive(channelWithLive: ChannelWithLive) {
        (itemView as CarouselItemView).apply {
            carouselTitle = channelWithLive.live?.name
            channelWithLive.channel?.images?.coloredIcon?.url?.let { loadCoverImage(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)) }
            // The pair holds total show length (end - start) and elapsed time (now - start), both
            // measured from the start timestamp. For example, a start of 0, an end of 3600000 and
            // a current time of 900000 gives a max of 3600000 and a progress of 900000, a quarter
            // of the bar. The elvis branch runs only when live is null, because the first let
            // always returns a non-null Unit.
            channelWithLive.live?.let { live -> live.end - live.start to System.currentTimeMillis() - live.start }
                    ?.let { p ->
                        progressMax = p.first.toInt()
                        // The Long millisecond values are truncated with toInt() to fit the
                        // progress properties.
                        progress = p.second.toInt()
                        progressVisibility = View.VISIBLE
                    } ?: let {
                progressVisibility = View.GONE
            }
        }
    }

    fun bindMovie(movie: Movie) {
        (itemView as CarouselItemView).apply {
            carouselTitle = movie.title
            movie.cover?.let { loadCoverImage(it) }
            // A rating of zero or less counts as missing and yields a null rating text. A positive
            // value is formatted through the "rating.value" localized string.
            rating = movie.rating?.takeIf { rating -> rating > 0 }
                    ?.let { rating -> L.getString("rating.value", rating.toString()) }
            // The price badge appears only for priced movies that are not yet purchased. badgeText
            // changes only when the localized string resolves, but the badge is made visible
            // either way.
            if (movie.price != null && !movie.purchased) {
                L.getString("price.string", movie.price)
                        ?.let { price ->
                            badgeText = price
                        }
                isBadgeVisible = true
            } else isBadgeVisible = false

            // Progress needs a purchased movie with both watch position and play time above zero.
            // Otherwise the bar is INVISIBLE, keeping its space, unlike the GONE used for
            // channels.
            if (movie.purchased && movie.watchPosition > 0 && movie.playTime > 0) {
                progressMax = movie.playTime
                progress = movie.watchPosition
                progressVisibility = View.VISIBLE
            } else progressVisibility = View.INVISIBLE
        }
    }

    fun bindProgram(program: Program) {
        (itemView as CarouselItemView).apply {
            val contentType = program.contentType
            val seriesName = program.seriesInfo?.seriesName
            // A SERIAL program with a non-blank series name is titled by its series. Every other
            // program, including a serial without a series name, uses program.name.
            carouselTitle = if (contentType == ProgramType.SERIAL && seriesName != null && !seriesName.isBlank()) program.seriesInfo?.seriesName else program.name
            // Only the first image is used, preferring its mini cover. An empty or null list
            // leaves the cover untouched.
            program.images?.getOrNull(0)?.coverMiniOrCover?.let { loadCoverImage(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)) }

            // The countdown text appears only for programs that have not started yet. Started ones
            // clear it so a reused view shows no stale countdown.
            coverText = if (program.start > System.currentTimeMillis()) TextFormatter.formatRemainingTime(program.start) else null

            isMultidimensionIndicatorVisible = program.multi
            // The record mark needs a recording whose series info has no season number.
            isRecordIndicatorVisible = program.pvrProgram != null && program.seriesInfo?.seasonNumber == null
            rating = program.ratings?.imdbRating
                    ?.takeIf { rating -> rating > 0 }
                    ?.let { rating -> L.getString("rating.value", rating.toString()) }
        }
    }

    /**
     * Clears click listeners and the cover before the holder is reused, so the next bind starts
     * without the previous item's handlers or image.
     */
    fun recycle() {
        (itemView as CarouselItemView).apply {
            ClickableViewHolder.clearClickListeners(this)
            clearCoverImage()
        }
    }

    /**
     * Unlike bindProgram, the cover comes from titlePicture, with no null or empty check. The
     * title prefers episode details.
     */
    fun bindProgramDetail(program: Program) {
        (itemView as CarouselItemView).apply {
            loadCoverImage(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, program.titlePicture))
            carouselTitle = program.run {
                val episodeName = seriesInfo?.episodeName
                // A blank or missing episode name falls back to the series name, which may itself
                // be null. Otherwise the "detail.serial.episode.subtitle" string is formatted with
                // season, episode number and episode name.
                if (episodeName == null || episodeName.isBlank()) seriesInfo?.seriesName
                else seriesInfo!!.let { info ->
                    L.getString("detail.serial.episode.subtitle", info.seasonNumber, info.episodeNumber, info.episodeName)
                }
            }
            // Subtitle is the start time in week-day/month/time form, a space, then the channel
            // key.
            carouselSubtitle = DateFormatsKt.formatToWeekDayMonthTime(Date(program.start)).plus(" ").plus(program.channelKey)
            coverText = if (program.start > System.currentTimeMillis())
                TextFormatter.formatRemainingTime(program.start) else null
            isRecordIndicatorVisible = program.pvrProgram != null
            // Rating is always cleared on this card.
            rating = null
            // Progress is shown only for a recording that has already started, with a missing
            // watch position counting as 0. Future or absent recordings leave the bar INVISIBLE,
            // as the elvis branch runs only when takeIf or pvrProgram yields null.
            program.pvrProgram?.takeIf { recording ->
                recording.startTime < System.currentTimeMillis()
            }?.let { recording ->
                progressMax = recording.realPlayTime.toInt()
                progress = recording.watchPosition?.toInt() ?: 0
                progressVisibility = View.VISIBLE
            } ?: let { progressVisibility = View.INVISIBLE }
        }
    }

    /**
     * Same title, cover and rating rules as bindProgram. Here, though, the record mark ignores
     * season number, and recording progress is added as in bindProgramDetail.
     */
    fun bindProgramGrid(program: Program) {
        (itemView as CarouselItemView).apply {
            program.images?.getOrNull(0)?.coverMiniOrCover?.let { loadCoverImage(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)) }
            carouselTitle = program.run {
                val seriesName = seriesInfo?.seriesName
                if (contentType == ProgramType.SERIAL && seriesName != null && !seriesName.isBlank()) seriesInfo?.seriesName
                else name
            }
            rating = program.ratings?.imdbRating?.takeIf { rating -> rating > 0 }
                    ?.let { rating -> L.getString("rating.value", rating.toString()) }
            coverText = if (program.start > System.currentTimeMillis()) TextFormatter.formatRemainingTime(program.start) else null
            isMultidimensionIndicatorVisible = program.multi
            isRecordIndicatorVisible = program.pvrProgram != null
            program.pvrProgram?.takeIf { recording ->
                recording.startTime < System.currentTimeMillis()
            }?.let { recording ->
                progressMax = recording.realPlayTime.toInt()
                progress = recording.watchPosition?.toInt() ?: 0
                progressVisibility = View.VISIBLE
            } ?: let { progressVisibility = View.INVISIBLE }
        }
    }

    fun bindContentHistory(contentHistory: ContentHistory) {
        (itemView as CarouselItemView).apply {
            carouselTitle = contentHistory.fullName
            // The picture is passed as-is, without the base-URI join used for carousel and program
            // images. The same holds for Movie.cover and PvrProgram.landscape.
            contentHistory.picture?.let { loadCoverImage(it) }
            rating = null
            isRecordIndicatorVisible = contentHistory.pvrProgram != null
            // Needs a positive watch position and a non-null play time. The !! on the next line
            // relies on this null check.
            if (contentHistory.watchPosition > 0 && contentHistory.playTime != null) {
                progressMax = contentHistory.playTime!!.toInt()
                progress = contentHistory.watchPosition.toInt()
                progressVisibility = View.VISIBLE
            } else progressVisibility = View.INVISIBLE
        }
    }

    /**
     * A recording card always shows the record mark. Its progress depends only on watchPosition
     * being present, not on whether the recording has started.
     */
    fun bindPvrProgram(recording: PvrProgram) {
        (itemView as CarouselItemView).apply {
            recording.landscape?.let { loadCoverImage(it) }
            carouselTitle = recording.title

            // The rating is scaled by ten and rounded before formatting, e.g. 0.82 becomes 8.2 and
            // rounds to "8". Zero or negative ratings give no text.
            rating = recording.rating?.takeIf { it > 0 }?.let { L.getString("rating.value", Math.round(it * 10).toString()) }
            coverText = if (recording.startTime > System.currentTimeMillis())
                TextFormatter.formatRemainingTime(recording.startTime) else null
            isRecordIndicatorVisible = true
            recording.watchPosition?.let { watchPosition ->
                progressMax = recording.realPlayTime.toInt()
                progress = watchPosition.toInt()
                progressVisibility = View.VISIBLE
            } ?: let { progressVisibility = View.INVISIBLE }
        }
    }

    /**
     * Resets every element a previous bind may have set, then turns the card into an upper-cased
     * "view more" label over the placeholder cover. Reused views therefore show no leftover title,
     * badge, progress, record mark or rating.
     */
    fun bindLoadMore() {
        (itemView as CarouselItemView).apply {
            carouselTitle = null
            coverText = L.getString("carousel.list.card.view.more")?.toUpperCase()
            isBadgeVisible = false
            progressVisibility = View.INVISIBLE
            isRecordIndicatorVisible = false
            ratingVisibility = View.GONE
            coverImageResource = R.drawable.carousel_placeholder
        }
    }

    companion object {
        /**
         * Square card with a 24dp cover padding, where rating, progress, badge and record mark all
         * start hidden.
         */
        fun createSquare(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                ratingVisibility = View.GONE
                progressVisibility = View.GONE
                isBadgeVisible = false
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_square_width,
                            R.dimen.carousel_view_base_square_height)
                }
                // coverImageHeight receives a dimen resource id, whereas coverPadding below gets
                // an already resolved pixel size.
                coverImageHeight = R.dimen.carousel_view_cover_square_height
                coverPadding = context.resources.getDimensionPixelSize(R.dimen.padding_24dp)
            }
        }

        /**
         * Leaves progress and scale type at the view's defaults and pads the cover by 8dp. It
         * reads resources through group!!, which the constructor has already required to be
         * non-null.
         */
        fun createSquarePadded(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                ratingVisibility = View.GONE
                isBadgeVisible = false
                isRecordIndicatorVisible = false
                coverPadding = group!!.resources.getDimensionPixelSize(R.dimen.padding_8dp)

                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_square_width,
                            R.dimen.carousel_view_base_square_height)
                }
                coverImageHeight = R.dimen.carousel_view_cover_square_height
            }
        }

        /**
         * The only factory that starts with both rating and progress VISIBLE. Binds that have no
         * progress switch it to INVISIBLE later.
         */
        fun createBaseWithRating(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                ratingVisibility = View.VISIBLE
                isBadgeVisible = false
                progressVisibility = View.VISIBLE
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_width,
                            R.dimen.carousel_view_base_height)
                }
                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        fun createBase(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                isBadgeVisible = false
                progressVisibility = View.GONE
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_width,
                            R.dimen.carousel_view_base_height)
                }
                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        /**
         * Combines the square width with the base, not square, height.
         */
        fun createSquareBase(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                ratingVisibility = View.GONE
                isBadgeVisible = false
                progressVisibility = View.GONE
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_square_width,
                            R.dimen.carousel_view_base_height)
                }
                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        /**
         * Starts with the badge visible, so a bind that never touches the badge leaves it shown.
         */
        fun createBaseWithBadge(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_width,
                            R.dimen.carousel_view_base_height)
                }
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                isBadgeVisible = true
                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        /**
         * Sets no title property; apart from the layout, it only hides the record mark and badge.
         */
        fun createBaseNoTitle(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_width,
                            R.dimen.carousel_view_base_height)
                }
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                isBadgeVisible = false
                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        fun createBaseNoBadge(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                ratingVisibility = View.GONE
                progressVisibility = View.GONE
                isBadgeVisible = false
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_width,
                            R.dimen.carousel_view_base_height)
                }

                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        // Scales the base item size depending on how much of the last item would be cut off at the screen edge.
        private fun computeLayoutParams(resources: Resources, itemWidth: Int, itemHeight: Int): ViewGroup.LayoutParams {
            // Subtracts a 16dp padding on both sides from the full display width. The screen width
            // is used rather than the parent's measured width.
            val paddings = 2 * resources.getDimensionPixelSize(R.dimen.padding_16dp)
            val parentWidth = resources.displayMetrics.widthPixels
            val availWidth = parentWidth - paddings
            val baseWidth = resources.getDimensionPixelSize(itemWidth)
            val baseHeight = resources.getDimensionPixelSize(itemHeight)
            // Rounds up, so a partly visible item counts in viewCount and the correction is spread
            // across all items.
            val viewCount = ceil(availWidth / baseWidth.toDouble()).toInt()
            // Integer remainder, so the ratio lies in [0, 1) and 1.0 is never actually reached.
            val availSpace = availWidth % baseWidth
            val availSpaceRatio = availSpace / baseWidth.toDouble()

            val availSpaceRatioDigest =
                    when {
                        // A remainder of 0 to 0.3 of an item gives a negative digest, shrinking
                        // items so more of the last one shows; exactly 0 shrinks by the full 0.3.
                        // A remainder of 0.7 or more gives a positive digest, enlarging items.
                        // Ratios strictly between 0.3 and 0.7 keep the base size.
                        availSpaceRatio >= 0 && availSpaceRatio <= 0.3 -> availSpaceRatio - 0.3
                        availSpaceRatio >= 0.7 && availSpaceRatio <= 1.0 -> availSpaceRatio - 0.7
                        else -> 0.0
                    }

            val viewWidth = (1 + availSpaceRatioDigest / viewCount) * baseWidth
            val viewHeight = baseHeight * (viewWidth / baseWidth)
            // Returns Flexbox layout params, so cards are meant for a FlexboxLayoutManager-driven
            // list. Both sizes are truncated to whole pixels.
            return FlexboxLayoutManager.LayoutParams(viewWidth.toInt(), viewHeight.toInt())
        }

        /**
         * Sets only layout, scale type and cover height, so badge, rating, progress and record
         * mark keep whatever the view starts with.
         */
        fun createBaseCover(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_width,
                            R.dimen.carousel_view_base_height)
                }
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                coverImageHeight = R.dimen.carousel_view_cover_base_height
            }
        }

        fun createLandscape(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                isBadgeVisible = false
                isRecordIndicatorVisible = false
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_landscape_width,
                            R.dimen.carousel_view_base_landscape_height)
                }
                coverImageHeight = R.dimen.carousel_view_cover_landscape_height
            }
        }

        /**
         * Limits the title to one line and hides progress, the rating indicator and the record
         * mark. It uses isRatingIndicatorVisible rather than the ratingVisibility property set by
         * the other factories.
         */
        fun createLandscapeNoRating(group: ViewGroup?): CarouselItemViewHolder = CarouselItemViewHolder(group).also { holder ->
            (holder.itemView as CarouselItemView).apply {
                layoutParams = context.resources.run {
                    computeLayoutParams(this,
                            R.dimen.carousel_view_base_landscape_width,
                            R.dimen.carousel_view_base_landscape_height)
                }
                carouselTitleLines = 1
                coverImageScaleType = ImageView.ScaleType.CENTER_CROP
                progressVisibility = View.GONE
                isRatingIndicatorVisible = false
                isRecordIndicatorVisible = false
                coverImageHeight = R.dimen.carousel_view_cover_landscape_height
            }
        }
    }
}
