/*
 * Checks a PIN typed into a dialog: the text is trimmed, hashed by getMD5Hash and compared with
 * the configuration's parentalPinHash, and only the match result reaches the callback.
 */
package cz.o2.o2tw.profile

import com.afollestad.materialdialogs.MaterialDialog
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration
import cz.o2.o2tw.text.getMD5Hash

internal class PinCheckCallback(private val configuration: SubscribedConfiguration?,
                               private val owner: ProfileSettingsFragment, private val callback: (Boolean) -> Unit) : MaterialDialog.InputCallback {

    override fun onInput(dialog: MaterialDialog, pin: CharSequence) {
        val hashPass = pin.toString().trim().getMD5Hash()
        callback(hashPass == configuration?.parentalPinHash)
    }

}
