/*
 * Holds recording-time figures as integers: time used, time remaining, and permanent recording
 * time used.
 */
package cz.o2.o2tw.core.models.nangu

import android.support.annotation.Keep

@Keep
data class RecordingsInfo(val recordingTimeUsed: Int, val recordingTimeRemaining: Int, val permanentRecordingTimeUsed: Int)
