/*
 * Shows a MessageItem's title and content in a full-width, wrap-height MessageView row.
 */
package cz.o2.o2tw.a.holders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import cz.o2.o2tw.core.models.MessageItem
import cz.o2.o2tw.views.MessageView

/**
 * parent must be non-null, because its context builds the MessageView.
 */
class MessageViewHolder(parent: ViewGroup?) : ClickableViewHolder(MessageView(parent!!.context)) {

    init {
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    fun bindMessage(item: MessageItem) {
        with(itemView as MessageView) {
            setItemTitle(item.title)
            setItemContent(item.content)
        }
    }

}
