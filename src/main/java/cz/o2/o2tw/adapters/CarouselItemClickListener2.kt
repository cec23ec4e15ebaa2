package cz.o2.o2tw.adapters

import android.view.View

/**
 * Click listener reading the item position from the view tag and passing the
 * selected track value to the matching callback of the owner
 *
 * @param owner View owner (callback provider)
 *
 * @see View.OnClickListener
 */
private class CarouselItemClickListener2(private val owner: TrackAdapter) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A null view or a tag that is not an Int throws inside this block. The click is then
        // dropped after printing the stack trace. A stale index gives a null item, and no callback
        // runs.
        val index = try {
            // Save adapter position & go on
            view!!.tag as Int
        } catch (ex: Exception) {

            // Probably none position index -> stop right here
            ex.printStackTrace()
            return
        }

        // Check by types and invoke appropriate callback
        when (val item = owner.items?.getOrNull(index)) {
            is TrackAdapter.VideoTrackItem ->
                owner.bitrateListener?.invoke(item.selectableBitrate.value)
            is TrackAdapter.AudioTrackItem ->
                owner.audioListener?.invoke(item.selectableLocale.value)
            is TrackAdapter.SubtitleTrackItem ->
                owner.subtitleListener?.invoke(item.selectableLocale.value)
        }
    }
}
