package cz.pelvalin.o2.o2tv.player.control

import android.arch.lifecycle.MutableLiveData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Network change listener providing updates to monitor
 *
 * @property monitor Connectivity monitor
 */
internal class ConnectivityReceiver internal constructor(private val monitor: ConnectivityMonitor) : BroadcastReceiver() {

    /**
     * The intent's extras are ignored and the state is read again from the manager. This runs on
     * the main thread, which LiveData.value requires. The type becomes null when there is no
     * active network.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // On network change post update to monitor
        (monitor.connected as MutableLiveData<Boolean>).value = monitor.isConnected()
        (monitor.connectionType as MutableLiveData<Int>).value = monitor.connectivityManager.activeNetworkInfo?.type
    }
}
