/*
 * Builds and drives an ExoPlayer for a `MediaStream`, publishing the player, current stream, mute
 * state and an error list through `LiveData`. The media source is chosen by the stream's protocol
 * from the URI at `urlIndex`. A Widevine session manager is added only when the stream's label
 * text is non-empty. `startPlayback` must run first: it sets the lateinit resolver and
 * connectivity monitor and registers observers, which `release` later removes. `loadStreamAt` and
 * `reloadStreamAt` then replace or re-prepare the player, and the control methods act on whichever
 * player is current. When there is no player, these methods post a `PlayerException` to `errors`
 * instead of acting. `ViewingTimer` records when playback paused and asks the `StreamResolver` to
 * resolve the stream again on resume.
 */
package cz.pelvalin.o2.o2tv.player.events

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util
import cz.pelvalin.o2.o2tv.player.control.ConnectivityMonitor
import cz.pelvalin.o2.o2tv.player.control.CrossWatchManager2
import cz.pelvalin.o2.o2tv.player.control.StreamResolver
import cz.pelvalin.o2.o2tv.player.error.PlayerException
import cz.pelvalin.o2.o2tv.player.listener.MediaSourceListener
import cz.pelvalin.o2.o2tv.player.listener.RendererListener
import cz.pelvalin.o2.o2tv.player.model.SelectableValue
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.pelvalin.o2.o2tv.player.model.StreamProtocol
import cz.pelvalin.o2.o2tv.player.model.StreamType
import cz.pelvalin.o2.o2tv.player.model.TrackFormats
import cz.pelvalin.o2.o2tv.player.net.SslClients
import cz.pelvalin.o2.o2tv.player.track.PlayerUtilsKt
import java.util.LinkedList
import java.util.Locale

class PlayerController(private val application: Context) {

    companion object {
        private val TAG: String = PlayerController::class.java.simpleName
    }

    val mainHandler = Handler(Looper.getMainLooper())
    private val bandwidthMeter = DefaultBandwidthMeter()
    /**
     * One selector is reused by every player this class creates, so language preferences, disabled
     * renderers and bitrate overrides carry over when `loadStreamAt` builds a new player.
     */
    val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter))
    /**
     * Shared by all media sources and by the DRM license callback; passing `bandwidthMeter` lets
     * the adaptive track selection measure these transfers.
     */
    private val dataSourceFactory: OkHttpDataSourceFactory = OkHttpDataSourceFactory(
            SslClients.createClient(), Util.getUserAgent(application, "O2 Tv Player"), bandwidthMeter)

    /**
     * `Int.MAX_VALUE` means no bitrate override is in force; `setPreferredBitrate` changes it only
     * when the override succeeds or is cleared.
     */
    var selectedBitrate = Int.MAX_VALUE

    private val eventListener = PlayerEventListener(this)
    private val sourceListener: MediaSourceListener? = null
    private val drmListener: PlaybackEvents? = null

    /**
     * The two network observers are registered in `startPlayback`, not here, and are removed in
     * `release` only if that registration happened.
     */
    private val connectivityObserver: Observer<Boolean> = StreamSelectionObserver<Any>(this)
    private val rendererObserver: Observer<Int> = PlayerStateObserver<Any>(this)
    private val networkTypeObserver: Observer<Int> = PlaybackStateObserver<Any>(this)

    lateinit var streamRefreshManager: StreamResolver
    lateinit var networkConnectivityManager: ConnectivityMonitor

    /**
     * Index into `stream.uris` read by `createMediaSource2`; it must be within that collection's
     * bounds or the indexing throws.
     */
    var urlIndex = 0
    var isReady = false
    var viewingTimer: ViewingTimer? = null
    private var autoPlayEnabled = false
    private var mediaSource: MediaSource? = null
    var streamListener: CrossWatchManager2? = null


    val eventTracker: RendererListener = SeekRequestListener(this)
    val exoPlayer: LiveData<SimpleExoPlayer> = MutableLiveData()
    val loading: LiveData<Boolean> = MutableLiveData()
    val playbackState: LiveData<Int> = MutableLiveData()
    val trackFormats: LiveData<TrackFormats> = MutableLiveData()
    val currentStream: LiveData<MediaStream> = MutableLiveData()
    val buffering: LiveData<Boolean> = MutableLiveData()
    val errors: LiveData<LinkedList<Throwable>> = MutableLiveData()
    /**
     * Fallback used only while `errors` has no value; after the first post, `errors` holds this
     * same list, so every later error is appended to it in place.
     */
    private val errorHistory = LinkedList<Throwable>()
    val muted: LiveData<Boolean> = MutableLiveData()


    /**
     * `setValue` and `observeForever` on `LiveData` must be called on the main thread, so the
     * controller has to be constructed there.
     */
    init {
        (playbackState as MutableLiveData<Int>).value = Player.STATE_IDLE
        (buffering as MutableLiveData<Boolean>).value = false
        playbackState.observeForever(rendererObserver)
        (muted as MutableLiveData<Boolean>).value = false
    }


    val isAutoPlayEnabled: Boolean
        get() = autoPlayEnabled
    /**
     * Reflects the requested play state rather than whether frames are rendering; it is false when
     * no player exists.
     */
    val isPlaying: Boolean
        get() = exoPlayer.value?.playWhenReady ?: false

    /**
     * Sets whether loaded sources should start playing automatically.
     *
     * @param autoPlayEnabled <b>true</b> to enable automatic playback
     */
    fun setAutoPlayEnabled(autoPlayEnabled: Boolean) {
        this.autoPlayEnabled = autoPlayEnabled
    }


    /**
     * Example: with `urlIndex` = 1 and protocol HLS, the second URI of the stream is parsed and
     * wrapped in an `HlsMediaSource`. The `when` covers every protocol, so a source is always
     * returned.
     */
    private fun createMediaSource2(stream: MediaStream): MediaSource {
        val source = when (stream.protocol) {
            StreamProtocol.DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory).createMediaSource(Uri.parse(stream.uris[urlIndex]))
            StreamProtocol.HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(stream.uris[urlIndex]))
            StreamProtocol.MP4 -> ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(stream.uris[urlIndex]))
        }

        sourceListener?.let { source.addEventListener(Handler(), it) }
        return source
    }


    /**
     * A non-empty label text serves as the license URL for `HttpMediaDrmCallback`. A null return
     * builds the player without DRM, so encrypted content would then fail to play.
     */
    private fun createDrmSessionManager(stream: MediaStream): DefaultDrmSessionManager<FrameworkMediaCrypto>? {
        val v = if (!stream.label?.label.isNullOrEmpty()) {
            Log.d("O2TV", "Video is encrypted. Widevine DRM enabled")
            val callback = HttpMediaDrmCallback(stream.label!!.label, dataSourceFactory)
            val manager = DefaultDrmSessionManager<FrameworkMediaCrypto>(C.WIDEVINE_UUID, FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID), callback, null, false)
            drmListener?.let { manager.addListener(Handler(), it) }
            manager
        } else {
            Log.d("O2TV", "Widevine DRM disabled")
            null
        }
        return v
    }


    /**
     * The default arguments give a fresh `StreamResolver` and no cross-watch manager. `urlIndex`
     * is reset to 0, so playback always starts from the first URI.
     */
    fun startPlayback(stream: MediaStream, streamRefreshManager: StreamResolver = StreamResolver(application), streamListener: CrossWatchManager2? = null, autoPlay: Boolean = false) {
        autoPlayEnabled = autoPlay
        (currentStream as MutableLiveData<MediaStream>).value = stream
        urlIndex = 0

        mediaSource = createMediaSource2(stream)
        val drmManager = createDrmSessionManager(stream)

        (exoPlayer as MutableLiveData<SimpleExoPlayer>).value = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(application, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER), trackSelector, DefaultLoadControl(), drmManager)
        exoPlayer.value?.apply {
            addListener(eventListener)
            prepare(mediaSource)
            if (stream.type != StreamType.LIVESTREAM) {
                // `position` is multiplied by 1000 for ExoPlayer's milliseconds; for example, 90
                // becomes 90000. Live streams skip the seek and start at the player's default
                // position.
                seekTo(stream.position * 1000L)
            }
        }
        // These lateinit fields are set only here, so release() checks that
        // networkConnectivityManager is initialized before using it.
        this.streamRefreshManager = streamRefreshManager
        // The timer is tied to the resolver passed in this call; `release` drops it.
        this.viewingTimer = ViewingTimer(streamRefreshManager)
        this.networkConnectivityManager = ConnectivityMonitor(application)

        // These `observeForever` registrations hold a reference to this controller until `release`
        // removes them.
        this.networkConnectivityManager.connected.observeForever(connectivityObserver)
        this.networkConnectivityManager.connectionType.observeForever(networkTypeObserver)

        this.streamListener = streamListener
        this.streamListener?.setCurrentStream(stream)
    }


    /**
     * The old player is released before a new one is built, and `exoPlayer` briefly holds null.
     * This does not touch `autoPlayEnabled`, the observers or the connectivity monitor.
     */
    fun loadStreamAt(stream: MediaStream, urlIndex: Int = 0) {
        exoPlayer.value?.removeListener(eventListener)
        exoPlayer.value?.release()
        (exoPlayer as MutableLiveData<SimpleExoPlayer>).value = null
        (this.currentStream as MutableLiveData<MediaStream>).value = stream
        this.urlIndex = urlIndex

        mediaSource = createMediaSource2(stream)
        streamListener?.setCurrentStream(stream)

        val drmManager = createDrmSessionManager(stream)

        exoPlayer.value = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(application, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER), trackSelector, DefaultLoadControl(), drmManager)
        exoPlayer.value?.apply {
            addListener(eventListener)
            prepare(mediaSource)
            if (stream.type != StreamType.LIVESTREAM) {
                seekTo(stream.position * 1000L)
            }
        }
    }


    /**
     * Streams are compared with `MediaStream` equality. For the same stream, the existing
     * `mediaSource` is re-prepared without resetting position or state, and the saved position is
     * then restored. A different stream goes through `loadStreamAt` with URI index 0.
     */
    fun reloadStreamAt(stream: MediaStream, play: Boolean) {
        if (currentStream.value == stream) {
            exoPlayer.value?.let {
                val currentPosition = it.currentPosition
                if (currentStream.value == stream) {
                    it.prepare(mediaSource, false, false)
                } else {
                    it.prepare(mediaSource)
                }
                it.seekTo(currentPosition)
            }
        } else {
            loadStreamAt(stream)
        }

        // Runs after either branch, so a full reload can also start playing at once.
        if (play) {
            play()
        }
    }


    /**
     * Without a player, this posts a `PlayerException` to `errors` rather than throwing it.
     */
    @Throws(PlayerException::class)
    fun pause() {
        exoPlayer.value?.let { it.playWhenReady = false } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * Starts the playback.
     */
    fun play() {
        exoPlayer.value?.let { it.playWhenReady = true } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * The volume and the `muted` flag change together; `unmute` restores full volume 1f.
     */
    fun mute() {
        exoPlayer.value?.let {
            it.volume = 0f
            (muted as MutableLiveData<Boolean>).value = true
        } ?: postError(PlayerException("Player in not initialized"))
    }


    fun unmute() {
        exoPlayer.value?.let {
            it.volume = 1f
            (muted as MutableLiveData<Boolean>).value = false
        } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * Only the first text renderer found is changed. The `return` exits the whole method, so the
     * `postError` branch is not reached. If the player has no text renderer, nothing happens.
     */
    fun setTextRendererEnabled(enabled: Boolean) {
        exoPlayer.value?.let {
            val parameters = trackSelector.buildUponParameters()
            val size = it.rendererCount

            for (i in 0 until size) {
                if (it.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    trackSelector.setParameters(parameters.setRendererDisabled(i, !enabled))
                    return
                }
            }
        } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * Sets the preferred subtitle language. Passing null or [Locale.ROOT] clears the preference
     * and disables the text renderer.
     *
     * @param preferredLanguage the preferred subtitle locale
     */
    fun setPreferredTextLanguage2(preferredLanguage: Locale?) {
        exoPlayer.value?.let {
            // `Locale("cs")` yields "cs"; a null or root locale yields null, which clears the
            // preference and disables subtitles on the next line.
            val lang = if (null == preferredLanguage || Locale.ROOT == preferredLanguage) null else preferredLanguage.language
            val builder = trackSelector
                    .buildUponParameters()
                    .setPreferredTextLanguage(lang)
            trackSelector.setParameters(builder)
            setTextRendererEnabled(null != lang)
        } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * A null locale passes a null language, which clears the audio language preference.
     */
    fun setPreferredAudioLanguage2(preferredLanguage: Locale?) {
        exoPlayer.value?.let {
            trackSelector.setParameters(trackSelector
                    .buildUponParameters()
                    .setPreferredAudioLanguage(preferredLanguage?.language))

        } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * Forces the video track with the given bitrate; [Int.MAX_VALUE] clears the override.
     */
    fun setPreferredBitrate(bitrate: Int) {
        // Only group 0 of the video renderer is searched, for an exact bitrate match. Example:
        // with formats at 800000, 1500000 and 3000000, a request for 1500000 finds index 1 and
        // overrides with `SelectionOverride(0, 1)`. A request for 1000000 posts an error and
        // changes nothing.
        exoPlayer.value?.let {
            val index = PlayerUtilsKt.findRendererIndex(it, C.TRACK_TYPE_VIDEO)
            if (index < 0) {
                postError(IllegalStateException("No video renderer has been determined"))
                return
            } else if (bitrate != Int.MAX_VALUE) {
                val trackGroups = trackSelector.currentMappedTrackInfo?.getTrackGroups(index)

                if (null == trackGroups || trackGroups.length == 0) {
                    postError(IllegalStateException("Unable to found track groups for video renderer"))
                    return
                }

                val trackIndex = (0 until trackGroups[0].length)
                        .map { trackGroups[0].getFormat(it) }
                        .indexOfFirst { bitrate == it.bitrate }
                if (trackIndex < 0) {
                    postError(IllegalStateException("Unable to find video track with the requested bitrate"))
                    return
                }
                selectedBitrate = bitrate

                val override = SelectionOverride(0, trackIndex)
                trackSelector.setParameters(
                        trackSelector.buildUponParameters().setSelectionOverride(index, trackGroups, override))
            } else {
                selectedBitrate = bitrate
                trackSelector.clearSelectionOverrides(index)
            }

            // The selection flags are changed in place on the existing `TrackFormats`, and the
            // same object is posted again so observers see the new selection.
            this.trackFormats.value?.videoBitrates?.let {
                selectTracks(it, bitrate)
                (this.trackFormats as MutableLiveData<TrackFormats>).postValue(this.trackFormats.value)
            }

        } ?: postError(PlayerException("Player in not initialized"))
    }


    /**
     * Marks an item selected exactly when its value equals `selected`. Passing `Int.MAX_VALUE`
     * therefore leaves every item unselected unless one holds that value.
     */
    fun selectTracks(set: Set<SelectableValue<Int>>, selected: Int) {
        for (item in set) {
            item.isSelected = selected == item.value
        }
    }


    /**
     * Releases the underlying player and the cross-watch manager's thread, and stops observing the
     * playback and connectivity state.
     */
    fun release() {
        playbackState.removeObserver(rendererObserver)
        // Guards the lateinit access: if `startPlayback` never ran, there are no network observers
        // to remove.
        if (::networkConnectivityManager.isInitialized) {
            networkConnectivityManager.connected.removeObserver(connectivityObserver)
            networkConnectivityManager.connectionType.removeObserver(networkTypeObserver)
            networkConnectivityManager.unregister()
        }

        // The listener is removed before the player is released, so no callbacks arrive from a
        // player being torn down.
        exoPlayer.value?.let {
            it.removeListener(eventListener)
            it.release()
        }
        (exoPlayer as MutableLiveData<SimpleExoPlayer>).value = null
        viewingTimer = null

        mediaSource?.removeEventListener(sourceListener)
        mediaSource = null
        (currentStream as MutableLiveData<MediaStream>).value = null
        // Ends the cross-watch thread; a delivery already posted still runs.
        streamListener?.let { CrossWatchManager2.getHandler(it).looper.quitSafely() }
    }


    /**
     * `postValue` may be called from any thread. Several posts made before the main thread runs
     * are merged into one delivery, but since the same list is posted each time, no entry is lost.
     */
    fun postError(error: Throwable) {
        val errorList: LinkedList<Throwable> = errors.value ?: errorHistory
        errorList.add(error)
        (errors as MutableLiveData<LinkedList<Throwable>>).postValue(errorList)
    }


    /**
     * Reads `currentStream` from the enclosing controller, so it always reports on whichever
     * stream is current.
     */
    inner class ViewingTimer(private val mStreamRefreshManager: StreamResolver) {
        @JvmField val controller: PlayerController = this@PlayerController
        /**
         * Stays null until the first pause; while null, resuming triggers no report.
         */
        private var pausedAt: Long? = null

        /**
         * Resolves the current stream again, passing the time elapsed since the playback was paused.
         */
        fun reportProgress() {
            // Both `!!` operands must be non-null; `onPlayStateChanged` checks them first.
            // Example: paused at 10000 ms and resumed at 25000 ms passes 15000. `pausedAt` is
            // never cleared, so a later resume without a new pause measures from the same old
            // pause.
            mStreamRefreshManager.resolveStream(currentStream.value!!, System.currentTimeMillis() - this.pausedAt!!, PlaybackStreamListener(this))
        }


        /**
         * A null value is ignored; false records the pause time, and true triggers a report only
         * when a stream and a pause time both exist.
         */
        fun onPlayStateChanged(playWhenReady: Boolean?) {
            if (null != playWhenReady && !playWhenReady) {
                this.pausedAt = System.currentTimeMillis()
            } else if (playWhenReady != null && playWhenReady && null != currentStream.value && null != this.pausedAt) {
                reportProgress()
            }
        }
    }
}
