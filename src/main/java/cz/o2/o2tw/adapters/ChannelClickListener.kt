package cz.o2.o2tw.adapters

import android.view.View
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.unity.Channel

/**
 * Click listener passing the [Channel] stored in the view's item data tag
 * to the owner's channel callback
 *
 * @param owner View owner (callback provider)
 *
 * @see View.OnClickListener
 */
internal class ChannelClickListener(private val owner: EpgAdapter) : View.OnClickListener {

    /**
     * The cast throws if the tag is missing or is not a Channel. With no callback set, the click
     * does nothing.
     */
    override fun onClick(view: View) {
        owner.channelCallback?.invoke(view.getTag(R.id.item_data) as Channel)
    }
}
