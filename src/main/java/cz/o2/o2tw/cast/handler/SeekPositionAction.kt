/*
 * A Context callback that reapplies the media through listener.owner.owner.setMediaData, with
 * playPositionMs set to listener.duration.
 */
package cz.o2.o2tw.cast.handler

import android.content.Context

import cz.o2.o2tw.cast.model.MediaData

internal class SeekPositionAction(private val listener: PositionListener, private val mediaData: MediaData) :
    (Context) -> Unit {
    override fun invoke(context: Context) {
        listener.owner.owner.setMediaData(mediaData.copy(playPositionMs = listener.duration))
    }
}
