/*
 * Turns an epoch-millisecond time into a day label followed by the clock time and writes it to a
 * recording list item view. As a three-argument function type, it can be handed on as a callback.
 */
package cz.o2.o2tw.a.holders

import cz.o2.o2tw.text.DateFormatsKt.formatDayOfWeek
import cz.o2.o2tw.text.DateFormatsKt.formatToTime
import cz.o2.o2tw.views.RecordingListItemView
import java.util.Date

class DateLabelBinder(private val view: RecordingListItemView) : (Long, String, String) -> Unit {
    override fun invoke(time: Long, yesterday: String, tomorrow: String) = bindDate(time, yesterday, tomorrow)

    fun bindDate(time: Long, yesterday: String, tomorrow: String) {
        val date = formatDayOfWeek(Date(time), "d. M.", yesterday, "", tomorrow, false)
        val timeText = formatToTime(Date(time))
        // trim removes the joining space when either part is empty.
        view.setDate("$date $timeText".trim())
    }

}
