/*
 * Binds either a SimpleIdItem or a Carousel to a SimpleListView row. For a plain item it shows the
 * name and icon visibility; for a carousel it shows the name and an icon loaded from a URL built
 * from the configured image base.
 */
package cz.o2.o2tw.a.holders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder
import cz.o2.o2tw.core.models.SimpleIdItem
import cz.o2.o2tw.core.models.unity.Carousel
import cz.o2.o2tw.views.SimpleListView

class SimpleListViewHolder(parent: ViewGroup?) : ClickableViewHolder(SimpleListView(parent!!.context)) {

    init {
        // RecyclerView.LayoutParams make the row fill the list width and size its height to its
        // content.
        itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun bindSimpleItem(itemItem: SimpleIdItem, iconVisibility: Int) {
        val view = itemView as SimpleListView
        view.setItemTitle(itemItem.name)
        view.setItemIconVisibility(iconVisibility)
    }

    fun bindCarousel(item: Carousel) {
        itemView.apply {
            this as SimpleListView
            setItemTitle(item.name)
            // The icon path is joined onto the image base URI. If images, iconPng or url is null,
            // an empty path is joined instead.
            setItemIcon(BillingUrlBuilder.instance.joinUrl(AppPreferences.BaseUriConfig.instance.imageBaseUri,
                    item.images?.iconPng?.url ?: ""))
        }
    }
}
