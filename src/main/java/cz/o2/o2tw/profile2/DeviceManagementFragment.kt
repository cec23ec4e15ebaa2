/*
 * Shows device management as two preference categories of device cards: one for the current device
 * and one for the other paired devices. onSubscriptionLoaded rebuilds both categories from the
 * configuration it receives. Each card's menu button is wired to a DeviceClickAction that holds
 * this fragment, the device and whether it is the current one. showRenameDialog and removeDevice
 * pass rename and removal requests to the fragment's ProfileViewModel, which onCreatePreferences
 * sets before anything else runs.
 */
package cz.o2.o2tw.profile2

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.preference.PreferenceCategory
import android.support.v7.widget.PopupMenu
import android.view.View
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.nangu.PairedDevice
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration
import cz.o2.o2tw.core.viewmodels.ProfileViewModel
import cz.o2.o2tw.payment.PinDialogFactory
import cz.o2.o2tw.profile.ProfileSettingsFragment
import cz.o2.o2tw.text.IfAllNotNullKt
import cz.o2.o2tw.views.CardPreference

class DeviceManagementFragment : ProfileSettingsFragment() {

    /**
     * Titles for the screen and its two categories, keyed by preference-key string resources and
     * handed to the base class through resourceTitles.
     */
    private val sectionTitles = mapOf(R.string.screen_preference_device_management_key to L.getString("profile.device.management"),
            R.string.profile_key_currently_used_device to L.getString("profile.currently.used.device"),
            R.string.profile_key_connected_devices to L.getString("profile.connected.devices"))

    companion object {
        fun create() = DeviceManagementFragment()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The view model is scoped to this fragment, so a configuration change returns the same
        // instance. It is stored in viewModel before super runs, so the property is already set
        // during the base onCreatePreferences.
        val viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
                .apply { setScreen(ProfileViewModel.SettingsScreen.DEVICE_MANAGEMENT) }
        this.viewModel = viewModel
        super.onCreatePreferences(savedInstanceState, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDivider(ColorDrawable(Color.TRANSPARENT))
        setDividerHeight(0)
    }

    /**
     * The card key is the device id, so two devices with equal ids get cards with equal keys. The
     * card itself is not selectable, and its actions go through the menu listener.
     */
    private fun createDeviceCard(deviceData: PairedDevice, isCurrentDevice: Boolean) =
            CardPreference(context).apply {
                layoutResource = R.layout.item_card_device
                key = deviceData.deviceId
                isSelectable = false
                title = deviceData.deviceName
                setLastLoginTime(deviceData.lastLoginTimestamp)
                setMenuClickListener(DeviceClickAction(this@DeviceManagementFragment,  deviceData, isCurrentDevice))
            }

    fun showDeviceMenu(
            anchorView: View,
            deviceId: String,
            deviceName: String,
            isCurrentDevice: Boolean
    ) {
        // context!! throws if the fragment is detached. Rename is always offered, while remove is
        // hidden for the current device, so the device in use can't be removed from this menu.
        PopupMenu(context!!, anchorView).apply {
            menuInflater.inflate(R.menu.menu_popup_device_card, menu)
            menu.findItem(R.id.action_rename_device)?.apply {
                title = L.getString("profile.dialog.option.rename")
            }
            menu.findItem(R.id.action_remove_device)?.apply {
                if (!isCurrentDevice) title = L.getString("profile.dialog.option.remove")
                isVisible = !isCurrentDevice
            }
            setOnMenuItemClickListener(DeviceMenuClickListener(this@DeviceManagementFragment, deviceId, deviceName, isCurrentDevice))
            show()
        }
    }

    /**
     * The result reaches DeviceRemoveResultCallback, built on this fragment, as a Boolean.
     */
    fun removeDevice(deviceId: String) {
        viewModel.unregisterDevice(deviceId, DeviceRemoveResultCallback(this) as (Boolean) -> Unit)
    }

    fun showToast(msgKey: String) =
            IfAllNotNullKt.ifAllNotNull(context, L.getString(msgKey), ToastShower.INSTANCE)

    fun showRenameDialog(deviceId: String, deviceName: String) {
        context?.let {
            PinDialogFactory.INSTANCE.createRenameDeviceDialog(it, deviceName, DeviceRenameListener(this, deviceId)).show()
        }
    }

    override fun onSubscriptionLoaded(subscribedConfiguration: SubscribedConfiguration?) {
        // A null configuration leaves both categories untouched. Each category is emptied first,
        // so repeated loads replace cards instead of adding to them. The findPreference results
        // are cast without a null check.
        subscribedConfiguration?.let {
            (findPreference(getString(R.string.profile_key_currently_used_device)) as PreferenceCategory).apply {
                removeAll()
                // The current device is the paired device whose id equals the configuration's
                // deviceId; if the list is null or has no match, an entry is built from the
                // configuration's own id and name. Example: paired A, B, C with deviceId B gives
                // B; with deviceId X it gives a new entry for X.
                val currentDeviceData = subscribedConfiguration.pairedDevices?.firstOrNull {
                    it.deviceId == subscribedConfiguration.deviceId
                } ?: PairedDevice(0, deviceId = subscribedConfiguration.deviceId, deviceName =  subscribedConfiguration.deviceName)
                addPreference(createDeviceCard(currentDeviceData, true))
            }

            (findPreference(getString(R.string.profile_key_connected_devices)) as PreferenceCategory).apply {
                removeAll()
                // Every other paired device gets a card, in PairedDeviceComparator order. With
                // deviceId B and paired A, B, C this adds A and C, and a null list adds nothing.
                subscribedConfiguration.pairedDevices?.filter {
                    it.deviceId != subscribedConfiguration.deviceId
                }?.sortedWith(PairedDeviceComparator())?.forEach {
                    addPreference(createDeviceCard(it, false))
                }
            }
        }
    }

    override val resourceTitles get() = sectionTitles

    override fun releaseViews() {}

}
