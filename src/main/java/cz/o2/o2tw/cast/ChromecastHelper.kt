package cz.o2.o2tw.cast

import android.content.Context
import android.support.annotation.Keep
import cz.o2.o2tw.cast.handler.CastService

object ChromecastHelper {
    @Keep
    data class ChromecastOptions(
        val chromecastApplicationId: String,
        val chromecastServiceImplementationClass: Class<*>,
        val notificationTargetActivityClass: Class<*>?
    )

    /**
     * Unset until initialize runs. Reading it earlier throws, and ChromecastController reads it in
     * its constructor.
     */
    lateinit var chromecastOptions: ChromecastOptions

    /**
     * You must call this function before any other function and before instantiating
     * ChromecastController.
     */
    fun initialize(context: Context, options: ChromecastOptions) {
        // Stored before the route manager and service are initialized, so the options are in place
        // when that setup runs.
        chromecastOptions = options
        CastRouteManager.INSTANCE.initialize(context)
        CastService.initialize(context)
    }

    /**
     * Returns true if the Android device is connected to Google Cast device similar to
     * isConnected function in ChromecastController without need to instantiate it
     */
    fun isConnected(context: Context): Boolean = SafeCastContextProvider.INSTANCE.getCastContext(context)
            ?.sessionManager
            ?.currentCastSession
            ?.run {
                // A session without a remote media client counts as not connected. A missing cast
                // context or session gives false.
                isConnected && remoteMediaClient != null
            } ?: false


}
