package cz.pelvalin.o2.o2tv.player.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.view.View
import com.google.android.exoplayer2.SimpleExoPlayer
import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2
import cz.pelvalin.o2.o2tv.player.control.StreamResolver
import cz.pelvalin.o2.o2tv.player.events.PlayerController
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.TrackFormats
import cz.pelvalin.o2.o2tv.player.tracks.TrackAdapter
import java.util.LinkedList

/**
 * Components viewModel for holding player state independent of its view.
 *
 * @param application Android application (env) context
 *
 * @see AndroidViewModel
 */
open class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    // Player controller
    val controller = PlayerController(application.applicationContext)

    // Actual player
    val player: LiveData<SimpleExoPlayer> = controller.exoPlayer

    // Controller states
    val isPlaying: LiveData<Boolean> = controller.loading
    val streamStates: LiveData<TrackFormats> = controller.trackFormats
    val streamInfo: LiveData<MediaStream> = controller.currentStream
    val isLoading: LiveData<Boolean> = controller.buffering
    /**
     * Only setReloading changes this value; the controller never writes to it.
     */
    val isReloading: LiveData<Boolean> = MutableLiveData<Boolean>()
    val isMuted: LiveData<Boolean> = controller.muted
    val errors: LiveData<LinkedList<Throwable>> = controller.errors

    // Events
    val seekListener: TrackAdapter.BitrateListener = TrackSelectionListener(this)
    val channelListener: TrackAdapter.LocaleListener = AudioLanguageListener(this)
    val controlListener: TrackAdapter.LocaleListener = SubtitleLanguageListener(this)
    val trackerProvider = controller.eventTracker
    /**
     * Each listener receives this view model, so they all act on the same controller for the
     * model's lifetime.
     */
    val clickListener: View.OnClickListener = PlaybackToggleListener(this)

    /**
     * Starts media streaming.
     *
     * @param stream Media stream information
     * @param start Start playback immediately
     */
    open fun play(
        stream: MediaStream,
        streamResolver: StreamResolver?,
        crossWatchManager: CrossWatchManager2?,
        start: Boolean
    ) {
        // With no resolver, the call leaves that argument out and relies on startPlayback's own
        // handling of its absence.
        if (streamResolver != null) controller.startPlayback(stream, streamResolver, crossWatchManager, start)
        else controller.startPlayback(stream, streamListener = crossWatchManager, autoPlay = start)
    }

    /**
     * LiveData.value must be set on the main thread.
     */
    fun setReloading(reloading: Boolean) {
        (isReloading as MutableLiveData<Boolean>).value = reloading
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        // This only stores the flag on the controller; it does not start or stop current playback.
        controller.setAutoPlayEnabled(enabled)
    }

    /**
     * Returns true if playback has started
     */
    fun isReady(): Boolean {
        // Reflects the controller's state at call time and is not observable; use the LiveData
        // fields to follow changes.
        return controller.isPlaying
    }

// PLAYBACK CONTROLS

    fun prepare() {
        controller.mute()
    }

    /**
     * Pause current playback
     */
    fun pause() {
        controller.pause()
    }

    /**
     * Resume with current playback
     */
    fun resume() {
        controller.play()
    }

    fun skipForward() {
        controller.release()
    }

    fun skipBack() {
        controller.unmute()
    }

    /**
     * Ends the thread of the cross-watch manager that the last play handed in.
     */
    override fun onCleared() {
        super.onCleared()
        controller.streamListener?.let { CrossWatchManager2.getHandler(it).looper.quitSafely() }
    }
}
