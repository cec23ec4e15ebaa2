package cz.o2.o2tw.profile2

import a.a.a.l

class DeviceRenameListener(private val fragment: DeviceManagementFragment,
                           private val deviceId: String) : l.d_2 {

    /**
     * The dialog's entered text, trimmed of surrounding whitespace, becomes the new device name.
     */
    override fun a(dialog: l, pin: CharSequence) {
        fragment.viewModel.renameDevice(deviceId, pin.toString().trim(), DeviceRenameResultCallback(this))
    }
}
