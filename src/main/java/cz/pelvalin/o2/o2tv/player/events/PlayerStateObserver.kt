/*
 * Watches playback state and, when playback ends, sets loading and asks streamRefreshManager to
 * resolve the current stream again, handing it a StreamEventListener built around this observer.
 */
package cz.pelvalin.o2.o2tv.player.events

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.google.android.exoplayer2.Player

internal class PlayerStateObserver<T>(val owner: PlayerController) : Observer<Int> {

    override fun onChanged(state: Int?) {
        if (state == Player.STATE_ENDED) {
            (owner.loading as MutableLiveData<Boolean>).value = true
            owner.streamRefreshManager.resolveStreamListener(owner.currentStream.value!!, StreamEventListener(this))
        }
    }
}
