/*
 * Shows a channel image as a fixed-size cover tile on a black background in a RecyclerView.
 * bindChannel chooses which image path to join with the image base URI and load.
 */
package cz.o2.o2tw.a.holders

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import cz.o2.o2tw.R
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.keyboard.loadBackground
import cz.o2.o2tw.views.CarouselCoverView

/**
 * parent must be non-null, because its context builds the CarouselCoverView.
 */
class CarouselCoverViewHolder(parent: ViewGroup?) : ClickableViewHolder(CarouselCoverView(parent!!.context)) {


    init {
        val context = itemView.context
        val width = itemView.resources.getDimensionPixelSize(R.dimen.carousel_view_base_square_width)
        val height = itemView.resources.getDimensionPixelSize(R.dimen.carousel_view_cover_square_height)
        val params = RecyclerView.LayoutParams(width, height)
        itemView.layoutParams = params
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.blackA100))

    }

    fun bindChannel(channel: Channel) {
        var isSet = false
        with(itemView as CarouselCoverView) {
            // The negatively coloured icon is tried first. The logo URL is used only when any link
            // of the icon chain is null, because the let block returns Unit, which is not null.
            channel.images?.negativeColoredIcon?.url?.let {
                val fullUri = BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)
                loadBackground(fullUri)
                isSet = true
            } ?: channel.logoUrl?.let {
                val fullUri = BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri, it)
                loadBackground(fullUri)
                isSet = true
            }

            // When neither URL exists, resource 0 is set instead of loading an image.
            if (!isSet) setImageResource(0)
        }

    }

}
