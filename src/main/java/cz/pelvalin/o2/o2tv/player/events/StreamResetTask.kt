/*
 * Runs with the outcome of a stream refresh: it clears loading, then reloads the returned stream
 * with true, or clears buffering when no stream came back.
 */
package cz.pelvalin.o2.o2tv.player.events

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.o2.o2tv.player.model.MediaStream

internal class StreamResetTask(private val owner: StreamEventListener, private val stream: MediaStream?) : Runnable {

    override fun run() {
        (owner.observer.owner.loading as MutableLiveData<Boolean>).value = false
        if (stream != null) {
            owner.observer.owner.reloadStreamAt(stream, true)
        } else {
            (owner.observer.owner.buffering as MutableLiveData<Boolean>).value = false
        }
    }
}
