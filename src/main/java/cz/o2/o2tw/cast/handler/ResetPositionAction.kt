/*
 * A Context callback that restarts loaded media from position zero through the owner's
 * setMediaData, or closes the cast session when the loaded media is null.
 */
package cz.o2.o2tw.cast.handler

import android.content.Context

import cz.o2.o2tw.cast.model.MediaData

internal class ResetPositionAction(
    private val listener: MediaDataListener,
    private val mediaData: MediaData?
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        if (mediaData != null) {
            listener.owner.setMediaData(mediaData.copy(playPositionMs = 0))
        } else {
            listener.owner.closeCastSession()
        }
    }
}
