/*
 * setPrograms stores the channels, moves origin to the full hour of the earliest start and end to
 * the latest end, then clears the cell cache and notifies. Program cells are placed and sized in
 * five-minute rasters counted from origin, and the header row has one time label per six rasters.
 * Bound views carry their program or channel under the R.id.item_data tag until recycleView clears
 * it, and releaseView drops the click listener.
 */
package cz.o2.o2tw.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.text.DateFormatsKt
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The program guide's grid for [cz.o2.o2tw.views.ScrollGridView]: a row per channel with its name
 * as the row header, a cell per program placed by its start and length in rasters of five
 * minutes, and the times every half hour as the column headers. Programs before [now] have the
 * past background.
 */
class EpgAdapter(context: Context, private val now: Long) : CellAdapter(context) {

    var channelCallback: ((Channel) -> Unit)? = null
    var programCallback: ((Program) -> Unit)? = null

    private var channels: List<ChannelWithPrograms> = emptyList()
    // the time at the grid's left edge: the hour of the earliest program
    private var origin = now - now % TimeUnit.HOURS.toMillis(1)
    /**
     * Latest program end; it equals origin until setPrograms finds a program.
     */
    private var end = origin

    fun setPrograms(programs: List<ChannelWithPrograms>?) {
        channels = programs ?: emptyList()
        val starts = channels.flatMap { it.programs ?: emptyList() }
        starts.map { it.start }.minOrNull()?.let { origin = it - it % TimeUnit.HOURS.toMillis(1) }
        end = starts.map { it.end }.maxOrNull() ?: origin
        clearCache()
        notifyChanged()
    }

    private fun rasters(time: Long) = ((time - origin) / RASTER).toInt()

    /**
     * Pixel offset of a time from the grid's left edge. For example, 45 minutes after origin at 12
     * px per raster gives 9 × 12 = 108.
     */
    fun timeToPixels(rastrWidth: Float, time: Long): Int = ((time - origin) * rastrWidth / RASTER).toInt()

    fun getVerticalLinePosition(rastrWidth: Float, time: Long): Int = timeToPixels(rastrWidth, time)

    private fun program(cellInfo: CellInfo) = channels[cellInfo.row].programs!![cellInfo.column]

    /**
     * 0 is a program cell, 1 a channel-name header (a span cell without a row), and 2 a time
     * header.
     */
    override fun getCellType(cellInfo: CellInfo): Int = when {
        cellInfo !is SpanCellInfo -> 0
        cellInfo.hasUnsetRow() -> 1
        else -> 2
    }

    /**
     * A negative row asks for the number of time headers. An end 2 h 10 min after origin is 26
     * rasters, so 26 / 6 + 1 = 5 labels. A row with no channel or with null programs has no cells.
     */
    override fun getColumnCount(row: Int): Int =
            if (row < 0) rasters(end) / HEADER_RASTERS + 1 else channels.getOrNull(row)?.programs?.size ?: 0

    override fun getSpanSize(position: Int): Int = channels.size

    override fun createCellInfo(column: Int, row: Int): CellInfo {
        val program = channels[row].programs!![column]
        val start = rasters(Math.max(program.start, origin))
        return CellInfo(row, column).apply {
            endRow = row
            endColumn = start
            // Length in rasters, at least one so that a program under five minutes still shows.
            // For example, 20:10 to 20:55 with origin 20:00 gives start 2 and span 11 − 2 = 9.
            rowSpan = Math.max(1, rasters(program.end) - start)
        }
    }

    override fun createSpanCellInfo(row: Int, column: Int): SpanCellInfo =
            super.createSpanCellInfo(row, column).apply {
                // a time header covers half an hour
                if (column == Integer.MIN_VALUE) rowSpan = HEADER_RASTERS
            }

    override fun createView(cellInfo: CellInfo, context: Context, parent: ViewGroup): View =
            TextView(context).apply {
                setPadding(8, 4, 8, 4)
                setOnClickListener(ProgramClickListener(this@EpgAdapter))
            }

    override fun createSpanView(cellInfo: SpanCellInfo, context: Context, parent: ViewGroup): View =
            TextView(context).apply {
                gravity = Gravity.CENTER
                if (cellInfo.hasUnsetRow()) setOnClickListener(ChannelClickListener(this@EpgAdapter))
            }

    override fun bindView(cellInfo: CellInfo, view: View, context: Context) {
        val program = program(cellInfo)
        view.setTag(R.id.item_data, program)
        (view as TextView).text = program.name
        // Only the start is compared, so a program that is running at now also gets the past
        // background.
        view.background = ContextCompat.getDrawable(context,
                if (program.start < now) R.drawable.bg_epg_grid_past_program else R.drawable.bg_epg_grid_future_program)
    }

    override fun bindSpanView(cellInfo: SpanCellInfo, view: View, context: Context) {
        // For a channel header the position indexes channels. For a time header it counts half
        // hours, so position 3 shows origin plus 90 minutes.
        val position = cellInfo.resolvedPosition
        if (cellInfo.hasUnsetRow()) {
            val channel = channels[position].channel
            view.setTag(R.id.item_data, channel)
            (view as TextView).text = channel?.name
        } else {
            (view as TextView).text = DateFormatsKt.formatEpgTime(Date(origin + position * HEADER_RASTERS * RASTER))
        }
    }

    override fun recycleView(view: View) {
        view.setTag(R.id.item_data, null)
    }

    override fun releaseView(view: View) {
        view.setOnClickListener(null)
    }

    companion object {
        private val RASTER = TimeUnit.MINUTES.toMillis(5)
        private const val HEADER_RASTERS = 6
    }
}
