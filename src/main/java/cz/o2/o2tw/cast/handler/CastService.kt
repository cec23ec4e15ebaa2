/*
 * Provides a bound Android service that holds the current MediaData for a cast session and relays
 * state between local clients and the cast receiver. Clients bind through the Messenger returned
 * by onBind, and MessageHandler handles their requests. Every state change is pushed to all
 * registered clientMessengers through broadcastMessage. setMediaData stores new media and starts
 * BitrateLoader, which later hands a MediaInfo to MediaInfoAction on the UI thread. Progress
 * updates adjust the position per stream type, and reaching the duration asks the subclass's
 * mediaLoader for follow-up media.
 */
package cz.o2.o2tw.cast.handler

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient

import cz.o2.o2tw.cast.CastRouteManager
import cz.o2.o2tw.cast.ChromecastHelper
import cz.o2.o2tw.cast.SafeCastContextProvider
import cz.o2.o2tw.cast.loader.MediaLoader
import cz.o2.o2tw.cast.model.MediaData
import cz.o2.o2tw.cast.model.MediaData.Bitrate
import cz.o2.o2tw.cast.model.StreamType

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.doAsync

abstract class CastService : Service() {
    /**
     * This is added to the STARTOVER play position on every progress update while playing, so
     * 60000 becomes 61000.
     */
    private val updateIntervalMs = TimeUnit.SECONDS.toMillis(1)

    /**
     * The CastContext is resolved on first access through CastContextLazy and may be null, so
     * every use goes through ?.
     */
    private val mCastContext: CastContext? by lazy(CastContextLazy(this))

    /**
     * These are the registered client messengers; broadcastMessage drops any that fail to receive.
     */
    var clientMessengers: MutableList<Messenger> = mutableListOf()
    /**
     * Incoming client messages are dispatched to MessageHandler; this messenger's binder is what
     * onBind returns.
     */
    private val messenger = Messenger(Handler(MessageHandler(this)))
    val remoteMediaListener = RemoteMediaListener(this)
    private val castStateListener: CastStateListener = CastSessionListener(this)
    val controller = VolumeListener(this)
    private val progressCallback: (Long, Long) -> Unit = PositionHandler(this)

    /**
     * This holds the last published position; changeBitrate uses it as the resume point.
     */
    var currentPositionMs: Long = 0
    /**
     * Acts as a latch so notifyPlaybackEnded fires once; this class never sets it back to false.
     */
    var playbackEnded = false

    /**
     * Current [MediaData] object holding information for casting
     */
    var mediaData: MediaData? = null

    /**
     * Supplied by subclasses; notifyPlaybackEnded uses it to fetch follow-up media.
     */
    abstract fun mediaLoader(): MediaLoader

    override fun onBind(intent: Intent): IBinder {
        return messenger.binder
    }

    override fun onCreate() {
        getCastContext()?.let { context ->
            context.addCastStateListener(castStateListener)
            // Feeds the current cast state to the listener at once, so startup state is handled
            // without waiting for a change event.
            castStateListener.onCastStateChanged(context.castState)
        }
    }

    override fun onDestroy() {
        getCastContext()?.removeCastStateListener(castStateListener)
        super.onDestroy()
    }

    /**
     * This always stores and broadcasts the data. With sync true (the default) it also rewrites
     * the receiver's current queue item with the data as customData. Without a remote client or
     * current item, the update stays local.
     */
    fun setMediaDataAndSync(data: MediaData?, sync: Boolean = true) {
        mediaData = data
        broadcastMessage(mediaDataMessage(mediaData))

        if (!sync) {
            return
        }

        getRemoteMediaClient()?.let { client ->
            client.currentItem?.let { item ->
                client.queueUpdateItems(
                    arrayOf(
                        MediaQueueItem.Builder(item).setCustomData(mediaData).build()
                    ), null
                )
            }
        }

    }

    internal fun setMediaData(data: MediaData?) {
        // Read before the overwrite, so the bitrate chosen for the previous media is requested
        // again for the new media; the value is -1 when none was set.
        val bitrate = mediaData?.currentBitrate ?: -1
        setMediaDataAndSync(data, false)
        loadHlsManifest(bitrate)
    }

    /**
     * Change casting device volume
     *
     * @param volume
     */
    internal fun setVolume(volume: Double) {
        try {
            getCurrentCastSession()?.volume = volume
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Load master playlist and make sure all the available bitrates are saved to a [MediaData]
     * and published to all subscribers
     *
     * @param bitrate
     */
    private fun loadHlsManifest(bitrate: Int) {
        // BitrateLoader runs via doAsync; the return skips the log line when a URL exists.
        mediaData?.url?.let { url ->
            doAsync(task = BitrateLoader(this, url, bitrate))
            return
        }

        Log.d("ChromecastService", "No URL to load HLS master playlist manifest")
    }

    /**
     * Publishes the current playback progress and detects the end of playback.
     */
    fun onProgressUpdate(positionMs: Long, durationMs: Long) {
        // Does nothing unless connected and the remote client is playing.
        if (!ChromecastHelper.isConnected(this)) {
            return
        }

        getRemoteMediaClient()?.let { player ->
            if (player.isPlaying) {
                mediaData?.let { mediaData ->
                    var adjustedPosition = positionMs
                    // For LIVESTREAM the position is wall clock minus startTimeMs, so a stream
                    // started ten minutes ago yields 600000. For STARTOVER the stored
                    // playPositionMs is used, then advanced by updateIntervalMs and synced. The
                    // published value is therefore the pre-increment one.
                    when {
                        mediaData.type == StreamType.LIVESTREAM && mediaData.startTimeMs != null ->
                            adjustedPosition = System.currentTimeMillis() - mediaData.startTimeMs
                        mediaData.type == StreamType.STARTOVER && mediaData.playPositionMs != null -> {
                            adjustedPosition = mediaData.playPositionMs
                            setMediaDataAndSync(
                                this.mediaData?.copy(playPositionMs = mediaData.playPositionMs + updateIntervalMs)
                            )
                        }
                    }

                    currentPositionMs = adjustedPosition
                    // The duration comes from mediaData.durationMs, falling back to 0 when there
                    // is no media.
                    val duration = this.mediaData?.durationMs ?: 0L

                    broadcastMessage(progressMessage(currentPositionMs, duration))

                    // A zero duration never counts as ended, and playbackEnded keeps this branch
                    // from firing twice.
                    if (currentPositionMs >= duration && !playbackEnded && duration > 0) {
                        playbackEnded = true
                        notifyPlaybackEnded()
                    }
                }
            }
        }
    }

    fun broadcastMessage(message: Message) {
        // The loop runs backwards so that removeAt on a failed messenger does not shift the
        // indices still to be visited.
        for (recipientIndex in (clientMessengers.size - 1).downTo(0)) {
            try {
                clientMessengers[recipientIndex].send(message)
            } catch (e: RemoteException) {
                clientMessengers.removeAt(recipientIndex)
            } catch (e: IllegalStateException) {
                clientMessengers.removeAt(recipientIndex)
            }
        }
    }

    /**
     * Sends five state snapshots in a fixed order. Each message is built only when sent, and a
     * failure on one does not stop the rest.
     */
    fun sendCurrentState(messenger: Messenger) {
        sendSafely(messenger, LazyMessage(this))
        sendSafely(messenger, PositionMessage(this))
        sendSafely(messenger, VolumeMessage(this))
        sendSafely(messenger, PlayerStateMessage(this))
        sendSafely(messenger, MuteMessage(this))
    }

    private fun sendSafely(messenger: Messenger, message: () -> Message) {
        try {
            messenger.send(message())
        } catch (e: RemoteException) {
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Begins playing the current media on a RemoteMediaClient.
     */
    fun playOnRemoteClient(info: MediaInfo) {
        // This looks the client up through SafeCastContextProvider rather than the lazy
        // mCastContext.
        val client = SafeCastContextProvider.INSTANCE.getCastContext(this)?.sessionManager?.currentCastSession?.remoteMediaClient

        if (client == null) {
            Log.d("ChromecastService", "Trying to play stream without active current cast session")
            return
        }

        // Loads a one-item queue with start index 0 and repeat mode 0, starting at
        // mediaData.playPositionMs or 0, and attaches mediaData as the item's customData.
        client.queueLoad(
            arrayOf(
                MediaQueueItem.Builder(info).setCustomData(mediaData).build()
            ), 0, 0, mediaData?.playPositionMs ?: 0, null
        )
    }

    internal fun seekRelative(progressRelative: Double) {
        val mediaData = mediaData ?: return
        // progressRelative is a fraction of durationMs: 0.25 of 3600000 gives 900000.
        val newPositionMs = (mediaData.durationMs.toDouble() * progressRelative).toLong()

        when (this.mediaData?.type) {
            StreamType.LIVESTREAM -> {
                // LIVESTREAM and STARTOVER media must carry startTimeMs, or the !! throws.
                val startTimeMs = mediaData.startTimeMs!!

                val progressMs = System.currentTimeMillis() - startTimeMs
                // Only targets behind the live edge act. For example, started 1000000 ago with
                // target 900000 gives progressCallback(100000, 900000); later targets do nothing.
                if (newPositionMs < progressMs) {
                    progressCallback(progressMs - newPositionMs, newPositionMs)
                }

                return
            }
            StreamType.STARTOVER -> {
                val startTimeMs = mediaData.startTimeMs!!

                // This is the gap between the target and live. Elapsed 1000000 with target 900000
                // leaves 100000, which is within 180000, so progressCallback(0, 0) runs and no
                // seek happens.
                val remainingTime = System.currentTimeMillis() - startTimeMs - newPositionMs
                if (remainingTime <= TimeUnit.MINUTES.toMillis(3)) {
                    progressCallback(0, 0)
                    return
                }

                // The new position is stored and synced before seeking, so progress updates
                // continue from it.
                setMediaDataAndSync(this.mediaData?.copy(playPositionMs = newPositionMs))
                getRemoteMediaClient()?.seek(newPositionMs)
            }
            else -> getRemoteMediaClient()?.seek(newPositionMs)
        }
    }

    private fun getCastContext(): CastContext? {
        return mCastContext
    }

    /**
     * Returns the current cast session if available.
     */
    fun getCurrentCastSession(): CastSession? {
        return getCastContext()?.sessionManager?.currentCastSession
    }

    fun getRemoteMediaClient(): RemoteMediaClient? {
        return getCurrentCastSession()?.remoteMediaClient
    }

    fun notifyPlaybackEnded() {
        // Without media nothing is loaded; results go to MediaDataListener.
        mediaData?.let { mediaData ->
            mediaLoader().load(mediaData, MediaDataListener(this))
        }
    }

    /**
     * Both STARTOVER and LIVESTREAM are sent as live streams and everything else as buffered,
     * always with the HLS content type. Title and subtitle may be null.
     */
    fun buildMediaInfo(): MediaInfo {
        val meta = MediaMetadata()
        meta.putString(MediaMetadata.KEY_TITLE, mediaData?.title)
        meta.putString(MediaMetadata.KEY_SUBTITLE, mediaData?.subtitle)

        return MediaInfo.Builder(mediaData?.url)
            .setStreamType(
                when (mediaData?.type) {
                    StreamType.STARTOVER -> MediaInfo.STREAM_TYPE_LIVE
                    StreamType.LIVESTREAM -> MediaInfo.STREAM_TYPE_LIVE
                    else -> MediaInfo.STREAM_TYPE_BUFFERED
                }
            )
            .setMetadata(meta)
            .setContentType("application/vnd.apple.mpegurl")
            .build()
    }

    fun closeCastSession() {
        // The route is deselected first, then clients are told to close their controllers.
        CastRouteManager.INSTANCE.selectRoute(null)
        broadcastMessage(closeControllerMessage())
    }

    fun togglePlayback() {
        getRemoteMediaClient()?.togglePlayback()
    }

    fun toggleMute() {
        try {
            getCurrentCastSession()?.let { session ->
                session.isMute = !session.isMute
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes at currentPositionMs with the new URL. The sync must come first because
     * buildMediaInfo and playOnRemoteClient read mediaData.
     */
    internal fun changeBitrate(bitrate: Bitrate) {
        val mediaData = mediaData?.copy(
            url = bitrate.url,
            currentBitrate = bitrate.value,
            playPositionMs = currentPositionMs
        )

        setMediaDataAndSync(mediaData)
        playOnRemoteClient(buildMediaInfo())
    }

    /**
     * Returns the connection state; when disconnected it broadcasts an error instead of running
     * the action.
     */
    fun runIfConnected(action: () -> Unit): Boolean {
        val isConnected = ChromecastHelper.isConnected(this)

        if (isConnected) {
            action()
        } else {
            broadcastMessage(errorMessage())
        }

        return isConnected
    }

    /**
     * Each factory obtains a pooled Message with no target handler, a fixed what code, and an
     * optional obj payload.
     */
    companion object CastMessages {
        fun registerClientMessage(): Message {
            return Message.obtain(null, 1)
        }

        fun unregisterClientMessage(): Message {
            return Message.obtain(null, 2)
        }

        /**
         * Registers a [CastStateListener] on the application's cast context
         *
         * @param context
         */
        fun initialize(context: Context) {
            // Does nothing if no cast context is available; each call adds another
            // CastStateHandler.
            SafeCastContextProvider.INSTANCE.getCastContext(context.applicationContext)?.addCastStateListener(
                CastStateHandler(
                    context
                )
            )
        }

        /**
         * Starts the configured cast service implementation
         *
         * @param context
         */
        fun startCastService(context: Context) {
            // Both start and stop target the implementation class configured in chromecastOptions.
            context.startService(
                Intent(
                    context,
                    ChromecastHelper.chromecastOptions.chromecastServiceImplementationClass
                )
            )
        }

        /**
         * Stops the configured cast service implementation
         *
         * @param context
         */
        fun stopCastService(context: Context) {
            context.stopService(
                Intent(
                    context,
                    ChromecastHelper.chromecastOptions.chromecastServiceImplementationClass
                )
            )
        }

        fun progressMessage(progressMs: Long, durationMs: Long): Message {
            return Message.obtain(null, 103, Pair(progressMs, durationMs))
        }

        private fun errorMessage(): Message {
            return Message.obtain(null, 101)
        }

        fun playerStateMessage(playerState: Int): Message {
            return Message.obtain(null, 105, playerState)
        }

        fun loadMediaMessage(mediaData: MediaData): Message {
            return Message.obtain(null, 3, mediaData)
        }

        fun mediaDataMessage(mediaData: MediaData?): Message {
            return Message.obtain(null, 102, mediaData)
        }

        fun stopCastMessage(): Message {
            return Message.obtain(null, 4)
        }

        fun volumeUpdateMessage(volume: Double): Message {
            return Message.obtain(null, 104, volume)
        }

        fun muteMessage(isMute: Boolean): Message {
            return Message.obtain(null, 107, isMute)
        }

        fun seekMessage(progressRelative: Double): Message {
            return Message.obtain(null, 6, progressRelative)
        }

        private fun closeControllerMessage(): Message {
            return Message.obtain(null, 106)
        }

        fun togglePlaybackMessage(): Message {
            return Message.obtain(null, 5)
        }

        fun bitrateMessage(bitrate: Bitrate): Message {
            return Message.obtain(null, 7, bitrate)
        }

        fun volumeMessage(volumeRelative: Double): Message {
            return Message.obtain(null, 8, volumeRelative)
        }

        fun toggleVolumeMessage(): Message {
            return Message.obtain(null, 9)
        }
    }
}
