/*
 * Handles the splash screen's config load result. On error it hides the loading spinner and, when
 * no network is connected, shows a toast and a refresh button. On success it schedules
 * notifications for logged-in users and starts MainActivity with any deep link from the intent. A
 * /web deep link that carries a url also opens that URL in a custom tab when it is whitelisted.
 */
package cz.o2.o2tw.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.Config
import cz.o2.o2tw.core.models.Deeplink
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.keyboard.makeVisible
import cz.o2.o2tw.services.NotificationWorker
import cz.o2.o2tw.utils.LinkOpener

class ConfigLoadCallback(private val activity: SplashActivity) : Resource.ResourceObserver<Config>() {
    override fun onLoading() {
    }

    /**
     * The error code and message are not used; only connectivity decides what is shown. With a
     * connected network the spinner is hidden but no refresh button appears.
     */
    override fun onError(code: Int, message: String?) {
        val progressBar: ProgressBar = activity.findViewById(ResourceIds.progressBar_loading)
        progressBar.makeVisible(false, View.INVISIBLE)
        var connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as
                        ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo is treated the same as a disconnected network.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            // No toast is shown if the localized string is null.
            L.getString("error.connection.failed")?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
            val refreshButton: ImageButton = activity.findViewById(ResourceIds.button_refresh)
            refreshButton.makeVisible(true)
        }
    }

    override fun onSuccess(config: Config?) {
        if (UserPreferences.instance.isLoggedIn) {
            NotificationWorker.scheduleAll()
        }
        activity.findViewById<ProgressBar>(ResourceIds.progressBar_loading).visibility = View.INVISIBLE
        // The extra may be absent, and then null is passed on to MainActivity.start.
        val deeplink = activity.intent.getSerializableExtra("deeplink") as Deeplink?
        if (deeplink != null && deeplink.path == "/web") {
            // A /web link without a url parameter falls through to the plain start at the end.
            val uriString = deeplink.params["url"] as String?
            if (uriString != null) {
                // MainActivity is started before the URL check, so it opens even when the URL
                // fails the whitelist.
                MainActivity.start(activity, deeplink, true)
                val webDomainWhitelist = AppPreferences.WebDomainPreferences.instance.webDomainWhitelist

                if (LinkOpener.instance.isWhitelistedUrl(uriString, webDomainWhitelist)) {
                    var extras: Bundle? = null
                    with(LinkOpener.instance) {
                        // The access token is added as an extra only for trusted hosts. Other
                        // whitelisted URLs open with null extras.
                        if (isTrustedHost(uriString)) {
                            extras = Bundle().apply {
                                putString("X-O2TV-Access-Token", UserPreferences.instance.accessToken)
                            }
                        }

                        openUrlInCustomTab(activity, uriString, extras)
                    }
                }
                // Returning here stops the final MainActivity.start from launching it a second
                // time.
                return
            }
        }
        MainActivity.start(activity, deeplink, true)
    }
}
