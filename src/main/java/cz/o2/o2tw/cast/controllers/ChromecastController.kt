/*
 * Lets a UI component drive a cast service bound in another component through Messenger messages,
 * and observe the service's replies as LiveData. Construction binds at once to the service class
 * configured in ChromecastHelper, so ChromecastHelper.initialize must have run first. The send
 * methods build messages with CastService factories and post them to serviceMessenger. Replies
 * come in through handleMessage, which writes them into the matching LiveData fields. disconnect
 * unregisters this client and unbinds.
 */
package cz.o2.o2tw.cast.controllers

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import cz.o2.o2tw.cast.ChromecastHelper
import cz.o2.o2tw.cast.handler.CastService
import cz.o2.o2tw.cast.hls.TextTrack
import cz.o2.o2tw.cast.model.MediaData

class ChromecastController(private val mApplication: Application) {

    /**
     * These are exposed read-only; handleMessage writes them by casting back to MutableLiveData.
     */
    val mediaData: LiveData<MediaData> = MutableLiveData()
    val tracks: LiveData<List<TextTrack>> = MutableLiveData()
    val availableTracks: LiveData<List<TextTrack>> = MutableLiveData()
    val position: LiveData<Pair<Long, Long>> = MutableLiveData()
    val quality: LiveData<Int> = MutableLiveData()
    val volume: LiveData<Double> = MutableLiveData()
    val muted: LiveData<Boolean> = MutableLiveData()
    val controllerClosed: LiveData<Boolean> = MutableLiveData()

    /**
     * Set as replyTo on the unregister message so the service can tell which client is leaving.
     */
    val messenger: Messenger by lazy(MessengerLazy(this))
    private val mConnection by lazy(ConnectionLazy(this))
    /**
     * While this is null, every send is silently skipped.
     */
    var serviceMessenger: Messenger? = null

    private var isBound = false

    init {
        bindToService(mApplication)
    }

    private fun bindToService(context: Context) {
        // Reads the lateinit chromecastOptions, which throws if ChromecastHelper.initialize has
        // not run.
        val intent = Intent(context, ChromecastHelper.chromecastOptions.chromecastServiceImplementationClass)
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        // Marked as bound right after the request, so disconnect can unbind even before the
        // connection is established.
        isBound = true
    }

    private fun unbindFromService(context: Context) {
        if (isBound) {
            serviceMessenger?.also {
                try {
                    // Tells the service to drop this client before unbinding. A RemoteException
                    // from a dead service is ignored, so unbinding still happens.
                    val message = CastService.unregisterClientMessage().apply { replyTo = messenger }
                    it.send(message)
                } catch (e: RemoteException) {}
            }
            context.unbindService(mConnection)
            // Reset so that a second disconnect does not call unbindService again.
            isBound = false
        }
    }

    private fun sendMessage(message: Message) {
        // Failures are swallowed, so a message sent to a dead service is lost without notice.
        try {
            serviceMessenger?.send(message)
        } catch (e: RemoteException) {}
    }

    // Applies an update sent back by the cast service; returns false for unknown messages.
    fun handleMessage(message: Message?): Boolean =
        message?.let {
            // Each what code maps to one field. obj is cast without checks, so the sender must put
            // the matching type in it; for example, 104 needs a Double.
            when(it.what) {
                102 -> (mediaData as MutableLiveData<MediaData>).value = it.obj as MediaData?
                103 -> (position as MutableLiveData<Pair<Long, Long>>).value = it.obj as Pair<Long, Long>
                104 -> (volume as MutableLiveData<Double>).value = it.obj as Double
                105 -> (quality as MutableLiveData<Int>).value = it.obj as Int
                // This code carries no payload; only the what value matters.
                106 -> (controllerClosed as MutableLiveData<Boolean>).value = true
                107 -> (muted as MutableLiveData<Boolean>).value = it.obj as Boolean
                else -> return false
            }
            // Reached only for handled codes. A null message yields false.
            true
        } ?: false

    fun sendBitrate(bitrate: MediaData.Bitrate) {
        sendMessage(CastService.bitrateMessage(bitrate))
    }

    fun sendVolume(volume: Double) {
        sendMessage(CastService.volumeMessage(volume))
    }

    fun sendSpeed(speed: Double) {
        sendMessage(CastService.seekMessage(speed))
    }

    fun sendMediaWithStartPosition(mediaData: MediaData, startPosition: Long) {
        // copy leaves the caller's MediaData unchanged; only the sent copy carries startPosition
        // as playPositionMs.
        sendMessage(CastService.loadMediaMessage(mediaData.copy(playPositionMs = startPosition)))
    }

    fun sendPlay() {
        sendMessage(CastService.togglePlaybackMessage())
    }

    fun sendPause() {
        sendMessage(CastService.togglePlaybackMessage())
    }

    fun sendMuteToggle() {
        sendMessage(CastService.toggleVolumeMessage())
    }

    fun sendStop() {
        sendMessage(CastService.stopCastMessage())
    }

    fun disconnect() {
        unbindFromService(mApplication)
    }

}
