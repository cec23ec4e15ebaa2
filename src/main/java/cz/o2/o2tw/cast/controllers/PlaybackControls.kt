/*
 * Turns the latest position, duration and media type into button availability, and turns seek
 * presses into fractions in 0.0..1.0 that go to a seek function the caller supplies. While
 * mediaData is null, updatePosition only stores the numbers and every emit method does nothing.
 * The emit methods use the position and duration from the last updatePosition call.
 */
package cz.o2.o2tw.cast.controllers

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import cz.o2.o2tw.cast.model.MediaData
import cz.o2.o2tw.cast.model.StreamType

/**
 * Tracks the playback position and the media type to decide which playback buttons
 * are available and to compute seek fractions.
 */
internal class PlaybackControls {
    private var position = 0L
    private var duration = 0L
    private var mediaData: MediaData? = null

    val rewindAvailable: LiveData<Boolean> = MutableLiveData<Boolean>().apply { setLiveValue(this, false) }
    val progressVisible: LiveData<Boolean> = MutableLiveData<Boolean>().apply { setLiveValue(this, true) }
    val forwardAvailable: LiveData<Boolean> = MutableLiveData<Boolean>().apply { setLiveValue(this, false) }
    val startOverAvailable: LiveData<Boolean> = MutableLiveData<Boolean>().apply { setLiveValue(this, false) }

    /**
     * Writes only when the value changes, so observers are not notified with repeated values.
     */
    private fun <T> setLiveValue(data: LiveData<T>, value: T) {
        if (data.value != value) {
            (data as MutableLiveData<T>).value = value
        }
    }

    fun updatePosition(position: Long, duration: Long) {
        this.position = position
        this.duration = duration

        mediaData?.also {
            setLiveValue(rewindAvailable, when(it.type) {
                // For example, a non-live stream at 45_000 ms enables rewind, while a live stream
                // needs more than 180_000.
                StreamType.LIVESTREAM -> position > 180_000 // 3 minutes
                else -> position > 30_000 // 30 seconds
            })
            setLiveValue(forwardAvailable, when(it.type) {
                StreamType.LIVESTREAM -> false
                else -> position < duration - 30_000
            })
        }
    }

    fun onMediaChanged(mediaData: MediaData?) {
        this.mediaData = mediaData
        // A null media leaves the previous startOver flag as it was.
        mediaData?.also {
            setLiveValue(startOverAvailable, when(it.type) {
                StreamType.STARTOVER -> true
                else -> false
            })
        }
    }

    fun emitForwardFraction(seekFunction: (Double) -> Unit) {
        mediaData?.let {
            when (it.type) {
                StreamType.LIVESTREAM -> null
                else -> (position + 30_000).toDouble() / duration
            }
        }?.also{ seekFunction(it.coerceIn(0.0, 1.0)) }
    }

    fun emitRewindFraction(seekFunction: (Double) -> Unit) {
        mediaData?.let {
            val threshold = when (it.type) {
                StreamType.LIVESTREAM -> 180_000
                else -> 30_000
            }.toDouble()
            (position.toDouble() - threshold) / duration
        }?.also{ seekFunction(it.coerceIn(0.0, 1.0)) }
    }

    fun emitEndFraction(seekFunction: (Double) -> Unit) {
        mediaData?.also {
            seekFunction(1.0)
        }
    }

    fun emitStartFraction(seekFunction: (Double) -> Unit) {
        mediaData?.also {
            seekFunction(0.0)
        }
    }

}
