/*
 * Shows a LastSearchItem's title in a full-width, wrap-height LastSearchView row.
 */
package cz.o2.o2tw.a.holders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import cz.o2.o2tw.core.models.LastSearchItem
import cz.o2.o2tw.views.LastSearchView

/**
 * parent must be non-null, because its context builds the LastSearchView.
 */
class LastSearchViewHolder(parent: ViewGroup?) : ClickableViewHolder(LastSearchView(parent!!.context)) {

    init {
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    fun bindLastSearch(item: LastSearchItem) {
        (itemView as LastSearchView).setItemTitle(item.title)
    }

}
