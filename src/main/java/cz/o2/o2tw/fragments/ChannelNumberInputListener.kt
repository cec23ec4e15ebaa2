/*
 * Parses the channel number typed into a dialog as an integer and passes a copy of the channel
 * carrying it as userWeight to the view model's toggleChannel.
 */
package cz.o2.o2tw.fragments

import com.afollestad.materialdialogs.MaterialDialog
import cz.o2.o2tw.core.models.unity.Channel

internal class ChannelNumberInputListener(private val fragment: EditChannelGroupFragment, private val channel: Channel) : MaterialDialog.InputCallback {
    override fun onInput(dialog: MaterialDialog, input: CharSequence) {
        // Non-numeric or out-of-range text is only logged and the input is dropped.
        val channelNumber = try {
            input.toString().toInt()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        EditChannelGroupFragment.getViewModel(fragment).toggleChannel(channel.copy(userWeight = channelNumber))
    }
}
