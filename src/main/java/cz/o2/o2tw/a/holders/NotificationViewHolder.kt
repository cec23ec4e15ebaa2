/*
 * Fills a full-width NotificationView row from a NotificationItem: the title, a localized line
 * giving the program's start time and channel, and a note about when the notification fires.
 */
package cz.o2.o2tw.a.holders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.core.models.NotificationItem
import cz.o2.o2tw.utils.TextFormatter
import cz.o2.o2tw.views.NotificationView

class NotificationViewHolder(parent: ViewGroup?) : ClickableViewHolder(NotificationView(parent!!.context)) {

    init {
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    fun bindNotification(item: NotificationItem) {
        with(itemView as NotificationView) {
            setItemTitle(item.title)
            // The placeholder string receives the formatted start time first and the channel name
            // second.
            setItemContent(L.getString("notification.on.channel.placeholder",
                    TextFormatter.instance.formatProgramTime(item.startTimestamp),
                    item.channelName
            ))
            // The note is shown only for programs whose start timestamp, compared in milliseconds
            // with the current time, is still in the future. It carries the lowercased
            // notification time; otherwise the note is an empty string.
            val sb = if (item.startTimestamp > System.currentTimeMillis())
                L.getString("notification.program.will.be.displayed",
                        TextFormatter.instance.formatProgramTime(item.notificationTime).toLowerCase())
            else ""
            setItemNote(sb)
        }
    }

}
