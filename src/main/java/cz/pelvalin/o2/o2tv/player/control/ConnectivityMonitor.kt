package cz.pelvalin.o2.o2tv.player.control

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Provides all necessary network information and listens for network changes
 *
 * @property context Application context (store for unregistering)
 *
 * @see isConnected
 * @see isWifi
 * @see unregister
 * @see LiveData
 * @see ConnectivityManager
 */
class ConnectivityMonitor(private val context: Context) {

    // Internal components
    internal val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The receiver holds this monitor, so while registered both stay reachable through the context
     * until unregister is called.
     */
    private val receiver = ConnectivityReceiver(this)

    // Connectivity live data
    val connected: LiveData<Boolean> = MutableLiveData<Boolean>()
    val connectionType: LiveData<Int> = MutableLiveData<Int>()

    /**
     * Property initializers run in declaration order before this block, so the LiveData fields
     * must stay declared above it. Registering before the first read means a change during init is
     * still delivered afterwards.
     */
    init {
        // Start listening for network changes
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Provide current connectivity state
        (connected as MutableLiveData<Boolean>).value = isConnected()
        (connectionType as MutableLiveData<Int>).value = connectivityManager.activeNetworkInfo?.type
    }

    /**
     * Returns true if connected
     */
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting
            ?: false

    /**
     * Returns true if wifi connection
     */
    fun isWifi() = connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI

    /**
     * Stop listen for network changes
     * @note Call upon leaving context!
     */
    fun unregister() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // a second call fails.
        context.unregisterReceiver(receiver)
    }
}
