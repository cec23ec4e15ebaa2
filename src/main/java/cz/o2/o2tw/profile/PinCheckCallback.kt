package cz.o2.o2tw.profile

import a.a.a.l
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration
import cz.o2.o2tw.text.md5Hash

internal class PinCheckCallback(private val configuration: SubscribedConfiguration?,
                               private val owner: ProfileSettingsFragment, private val callback: (Boolean) -> Unit) : l.d_2 {

    override fun a(dialog: l, pin: CharSequence) {
        val hashPass = pin.toString().trim().md5Hash()
        callback(hashPass == configuration?.parentalPinHash)
    }

}
