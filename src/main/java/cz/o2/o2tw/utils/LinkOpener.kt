package cz.o2.o2tw.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.BillingUrlBuilder

/**
 * Opens links outside the app: the store listing, the service's web pages, IMDb titles and web
 * pages that deep links name.
 */
object LinkOpener {
    @JvmField val instance = this

    fun openStoreListing(context: Context) {
        try {
            open(context, "market://details?id=${context.packageName}")
        } catch (e: ActivityNotFoundException) {
            open(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
        }
    }

    /**
     * The service's offer page, for users whose subscription lacks what they asked for.
     */
    fun openAppPage(context: Context) {
        openUrlInCustomTab(context, AppPreferences.UpsellPreferences.instance.upsellUrl)
    }

    fun openUpsell(context: Context) {
        openUrlInCustomTab(context, BillingUrlBuilder.instance.appendSessionParams(AppPreferences.UpsellPreferences.instance.upsellUrl))
    }

    fun openImdbTitle(context: Context, titleId: String) {
        open(context, "https://www.imdb.com/title/$titleId/")
    }

    /**
     * True when the URL's host is one of the whitelisted domains or below one of them.
     */
    fun isWhitelistedUrl(url: String, whitelist: Set<String>?): Boolean {
        val host = Uri.parse(url).host ?: return false
        return whitelist.orEmpty().any { host == it || host.endsWith(".$it") }
    }

    /**
     * True for the service's own web, the host of its offer page.
     */
    fun isTrustedHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host == Uri.parse(AppPreferences.UpsellPreferences.instance.upsellUrl).host
    }

    /**
     * Opens the page in the browser; headers, when given, go with the request.
     */
    fun openUrlInCustomTab(context: Context, url: String, headers: Bundle? = null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        headers?.let { intent.putExtra(Browser.EXTRA_HEADERS, it) }
        context.startActivity(intent)
    }

    private fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
