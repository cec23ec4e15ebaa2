/*
 * Handles clicks on track rows by reading the item position from the view's tag and calling the
 * adapter listener that matches the item kind.
 */
package cz.pelvalin.o2.o2tv.player.tracks

import android.view.View

internal class TrackClickListener(private val owner: TrackAdapter) : View.OnClickListener {

    override fun onClick(view: View?) {
        val position: Int
        // A null view or a tag that is not an Int prints the stack trace and ignores the click.
        try {
            position = view!!.tag as Int
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // An out-of-range position gives null, which matches no branch.
        val item = owner.items?.getOrNull(position)
        when (item) {
            is TrackAdapter.BitrateItem -> owner.bitrateListener?.onBitrateSelected(item.selectableBitrate.value.toInt())
            is TrackAdapter.AudioItem -> owner.audioListener?.onLocaleSelected(item.selectableLocale.value)
            is TrackAdapter.SubtitleItem -> owner.subtitleListener?.onLocaleSelected(item.selectableLocale.value)
        }

    }
}
