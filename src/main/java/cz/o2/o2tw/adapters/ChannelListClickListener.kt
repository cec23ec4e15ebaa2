package cz.o2.o2tw.adapters

import android.view.View
import cz.o2.o2tw.core.models.unity.Channel

/**
 * Click listener reading the channel position from the view tag and passing the
 * [Channel] to the section's channel select listener.
 *
 * @param owner Section providing the channels and the listener
 *
 * @see View.OnClickListener
 * @see SelectedChannelGroupSection
 */
private class ChannelListClickListener(private val owner: ChannelGroupAdapter.SelectedChannelGroupSection) : View.OnClickListener {

    override fun onClick(view: View) {
        // A null or non-Int tag throws and is caught here, as are exceptions from the listener
        // itself. A stale index gives null, so no listener is called.
        try {
            owner.channels?.getOrNull(view.tag as Int)?.let {
                // Notify listener
                owner.channelSelectListener?.invoke(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
