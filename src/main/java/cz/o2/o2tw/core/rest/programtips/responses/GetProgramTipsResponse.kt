/*
 * Outermost holder of a program-tips result, carrying a single Tile that may be null.
 */
package cz.o2.o2tw.core.rest.programtips.responses

import android.support.annotation.Keep

@Keep
data class GetProgramTipsResponse(
        val tile: Tile?
)
