/*
 * Wraps one PVR program id, which is zero when not supplied.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep

@Keep
data class PvrProgramIdResponse(val pvrProgramId: Int = 0)
