/*
 * Fills a RecordingListItemView from a PvrProgram with its title, a start-date label built by
 * DateLabelBinder, and a localized expiry line.
 */
package cz.o2.o2tw.a.holders

import android.view.ViewGroup
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.text.IfAllNotNullKt.ifAllNotNull
import cz.o2.o2tw.utils.TextFormatter
import cz.o2.o2tw.views.RecordingListItemView

/**
 * parent must not be null, because its context builds the item view.
 */
class RecordingViewHolder(parent: ViewGroup?) : ClickableViewHolder(RecordingListItemView(parent!!.context)) {
    fun bindProgram(itemItem: PvrProgram) {
        val view = itemView as RecordingListItemView
        view.setItemTitle(itemItem.title)
        // ifAllNotNull gets the start time, both localized day labels and a DateLabelBinder for
        // this view, which it can invoke with them.
        ifAllNotNull(itemItem.startTime, L.getString("program.yesterday.value"),
                L.getString("program.tomorrow.value"), DateLabelBinder(view))
        // A null expiration time passes null to setExpiration. Otherwise the lower-cased formatted
        // time is inserted into the localized expiry message.
        view.setExpiration(itemItem.expirationTime?.let {
            TextFormatter.formatProgramTime(it).toLowerCase().let {
                L.getString("notification.program.recording.expires.at", it)
            }
        })
    }
}
