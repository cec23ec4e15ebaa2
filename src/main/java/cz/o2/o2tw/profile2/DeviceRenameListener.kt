/*
 * Receives the text entered in the rename dialog and asks the fragment's view model to rename the
 * device to it, trimmed; the outcome goes to DeviceRenameResultCallback.
 */
package cz.o2.o2tw.profile2

import com.afollestad.materialdialogs.MaterialDialog

class DeviceRenameListener(@JvmField val fragment: DeviceManagementFragment,
                           private val deviceId: String) : MaterialDialog.InputCallback {

    override fun onInput(dialog: MaterialDialog, pin: CharSequence) {
        fragment.viewModel.renameDevice(deviceId, pin.toString().trim(), DeviceRenameResultCallback(this) as (Boolean) -> Unit)
    }
}
