/*
 * Relays ExoPlayer callbacks into the owning PlayerController, where errors, state changes, seeks
 * and track changes each update its fields and LiveData or call its methods. HTTP failures step
 * through the current stream's URIs using owner.urlIndex before an error is posted. State changes
 * drive the loading, isReady and playbackState values. For VOD and timeshift streams, state
 * changes and seek positions also go to streamListener. Track changes build a TrackFormats, mark
 * the entries that match the track selector's preferred languages, and publish it.
 */
package cz.pelvalin.o2.o2tv.player.events

import android.arch.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.HttpDataSource
import cz.pelvalin.o2.o2tv.player.error.PlaybackException
import cz.pelvalin.o2.o2tv.player.error.TrackSelectionException
import cz.pelvalin.o2.o2tv.player.model.LocaleConstants
import cz.pelvalin.o2.o2tv.player.model.StreamType
import cz.pelvalin.o2.o2tv.player.model.TrackFormats

class PlayerEventListener(private val owner: PlayerController) : Player.DefaultEventListener() {

    override fun onPlayerError(error: ExoPlaybackException?) {
        super.onPlayerError(error)
        val cause: Throwable? = error?.cause
        if (cause is HttpDataSource.InvalidResponseCodeException || cause is HttpDataSource.HttpDataSourceException) {
            // On HTTP failures, fall back to the next URI of the current stream if there is one
            owner.urlIndex++
            if (owner.urlIndex < (owner.currentStream.value?.uris?.size ?: -1)) {
                owner.loadStreamAt(owner.currentStream.value!!, owner.urlIndex)
                owner.play()
                return
            }
        }
        owner.postError(error ?: PlaybackException())
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Autoplay without connectivity pauses and reports an error, then returns before loading
        // or playbackState are updated.
        if (playWhenReady && owner.isAutoPlayEnabled && !owner.networkConnectivityManager.isConnected()) {
            owner.pause()
            owner.postError(TrackSelectionException())
            return
        }

        when(owner.currentStream.value?.type) {
            StreamType.VOD, StreamType.TIMESHIFT -> owner.streamListener?.onPlayerStateChanged(playWhenReady, playbackState)
            else -> {}
        }

        when(playbackState) {
            Player.STATE_IDLE -> {
                // Comparing to false keeps a null connectivity value from marking the player
                // ready.
                if (owner.networkConnectivityManager.connected.value == false) {
                    owner.isReady = true
                }
                (owner.loading as MutableLiveData<Boolean>).value = false
            }
            Player.STATE_BUFFERING -> {
                (owner.loading as MutableLiveData<Boolean>).value = true
                owner.isReady = false
            }
            Player.STATE_ENDED -> {
                (owner.loading as MutableLiveData<Boolean>).value = false
            }
            Player.STATE_READY -> {
                (owner.loading as MutableLiveData<Boolean>).value = false
                owner.isReady = true
            }
        }
        // isReady stays true only while playWhenReady holds, so a READY state while paused leaves
        // it false.
        owner.isReady = owner.isReady && playWhenReady
        (owner.playbackState as MutableLiveData<Int>).value = playbackState
    }

    override fun onSeekProcessed() {
        super.onSeekProcessed()

        when(owner.currentStream.value?.type) {
            StreamType.TIMESHIFT, StreamType.VOD -> {}
            else -> return
        }

        owner.exoPlayer.value?.let {
            // currentPosition is in milliseconds, and integer division gives whole seconds: 90500
            // becomes 90.
            owner.streamListener?.seekTo(it.currentPosition / 1000L)
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        val preferredAudioLanguage = owner.trackSelector.parameters.preferredAudioLanguage
        val preferredTextLanguage = owner.trackSelector.parameters.preferredTextLanguage

        (TrackFormats.Companion).fromTrackInfo(owner.exoPlayer.value, owner.trackSelector.currentMappedTrackInfo).also { formats ->
            owner.setTextRendererEnabled(preferredTextLanguage != null)
            formats.videoBitrates?.let { owner.selectTracks(it, owner.selectedBitrate) }
            formats.audioLocales?.forEachIndexed { index, selectableValue ->
                if ((preferredAudioLanguage == selectableValue.value.language) || (preferredAudioLanguage == null && index == 0)) {
                    selectableValue.isSelected = true
                }
            }
            formats.subtitleLocales?.forEach { selectableValue ->
                selectableValue.value.let { locale ->
                    if (preferredTextLanguage == locale.isO3Language || preferredTextLanguage == null && locale == (LocaleConstants.Companion).rootLocale) {
                        selectableValue.isSelected = true
                    }
                }
            }
            (owner.trackFormats as MutableLiveData<TrackFormats>).value = formats
        }

    }
}
