/*
 * Groups a day's program lists into adult and child sets, both defaulting to empty lists.
 */
package cz.o2.o2tw.core.rest.programtips.responses

import android.support.annotation.Keep

@Keep
data class Day(
        val adult: List<ProgramList> = emptyList(),
        val child: List<ProgramList> = emptyList()
)
