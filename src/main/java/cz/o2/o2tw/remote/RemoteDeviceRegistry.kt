/*
 * Gathers the state of remote-playback device providers into LiveData that callers can observe. On
 * first use the registry registers a listener with every provider and fills every state once.
 * updateState rebuilds the connected flag, enabled flag, selected device and device list from the
 * providers' current properties. selectDevice sends a choice to the providers, but the LiveData
 * values change only on the next updateState.
 */
package cz.o2.o2tw.remote

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.support.annotation.MainThread
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.common.SingleLiveEvent
import cz.o2.o2tw.core.models.view.remote.ChromecastDevice
import cz.o2.o2tw.core.models.view.remote.HeaderRemoteDevice
import cz.o2.o2tw.core.models.view.remote.NoRemoteDevice
import cz.o2.o2tw.core.models.view.remote.RemoteDevice

object RemoteDeviceRegistry {
    private val connectedState = MutableLiveData<Boolean>()
    private val selectedDeviceState = MutableLiveData<RemoteDevice>()
    private val selectedDeviceEvent = SingleLiveEvent<RemoteDevice>()
    private val enabledState = MutableLiveData<Boolean>()
    private val devicesState = MutableLiveData<List<RemoteDevice>>()

    private val providers = listOf<RemoteDeviceSource<*>>(
        ChromecastDeviceProvider())

    init {
        providers.forEach { it.addDevicesListener(RemoteDevicesUpdateReference(this) as () -> Unit) }
        // Sets initial values so observers get data before any provider reports a change.
        updateState()
    }

    /**
     * The updates assign through value, which LiveData only allows on the main thread.
     */
    @MainThread
    fun updateState() {
        updateConnected()
        updateEnabled()
        updateDevices()
    }

    private fun updateConnected() {
        connectedState.value = providers.any { it.isConnected }
        // The first provider with a non-null selected device wins; the value is null when no
        // provider has one.
        selectedDeviceState.value = providers.firstOrNull { it.selectedDevice != null }?.selectedDevice
    }

    private fun updateEnabled() {
        enabledState.value = providers.any { it.isEnabled }
    }

    /**
     * With one enabled provider named N holding devices d1 and d2, the result is [header N, d1,
     * d2, none]; with no enabled provider it is just [none].
     */
    private fun updateDevices() {
        val devices = ArrayList<RemoteDevice>()
        val atLeastOneConnected = providers.any { it.isConnected }
        providers.filter(RemoteDeviceSource<*>::isEnabled).forEach {
            devices.add(HeaderRemoteDevice(it.name))
            devices.addAll(it.devices)
        }
        // Uses an empty label when the string lookup returns null.
        val noneDevice: RemoteDevice = NoRemoteDevice(L.getString("remote.is.off.value") ?: "")
        noneDevice.selected = !atLeastOneConnected
        devices.add(noneDevice)

        devicesState.value = devices
    }

    val connected: LiveData<Boolean>
        get() = connectedState

    val selectedDevice: LiveData<RemoteDevice>
        get() = selectedDeviceState

    val enabled: LiveData<Boolean>
        get() = enabledState

    val devices: LiveData<List<RemoteDevice>>
        get() = devicesState

    fun selectDevice(remoteDevice: RemoteDevice): Boolean {
        var handled = false
        when (remoteDevice) {
            is ChromecastDevice -> {
                // Every provider that is not connected has its selection cleared, which can
                // include the Chromecast provider before it is given the new device.
                val other = providers.filter { !it.isConnected }
                other.forEach {
                    it.selectDevice(null)
                }

                // Only the first Chromecast provider gets the device, and the call still counts as
                // handled when there is none.
                providers.filterIsInstance<ChromecastDeviceProvider>().firstOrNull()?.selectDevice(remoteDevice)
                handled = true
            }
            is NoRemoteDevice -> {
                providers.forEach {
                    it.selectDevice(null)
                }
                handled = true
            }
        }

        // Any other device type returns false and fires no event.
        if (handled) {
            selectedDeviceEvent.value = remoteDevice
        }
        return handled
    }
}
