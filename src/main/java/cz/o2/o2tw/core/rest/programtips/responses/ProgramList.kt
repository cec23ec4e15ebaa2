/*
 * Holds a channel key's ProgramTip lists for morning, afternoon and evening, with every field
 * defaulting to empty.
 */
package cz.o2.o2tw.core.rest.programtips.responses

import android.support.annotation.Keep

import cz.o2.o2tw.core.models.langusta.ProgramTip

@Keep
data class ProgramList(
        val channelKey: String = "",
        val morning: List<ProgramTip> = emptyList(),
        val afternoon: List<ProgramTip> = emptyList(),
        val evening: List<ProgramTip> = emptyList()
)
