/*
 * Holds remote app configuration as nested data classes: API base addresses, Android update
 * thresholds with messages, feature switches, an optional upsell link and optional string sets for
 * web domains and restricted player devices. Each class carries @Keep so shrinking leaves its
 * names intact.
 */
package cz.o2.o2tw.core.models

import android.support.annotation.Keep

/**
 * upsellConfig and both sets default to null, so readers must handle their absence.
 */
@Keep
data class Config(
    val apiConfig: ApiConfig,
    val updateConfig: UpdateConfig,
    val featureConfig: FeatureConfig,
    val upsellConfig: UpsellConfig? = null,

    val webDomainWhitelist: Set<String>? = null,
    val playerSdRestrictedDevices: Set<String>? = null
) {

    /**
     * Every base URI has a default; translationsUri alone defaults to null.
     */
    @Keep
    data class ApiConfig(
        var unityBaseUri: String = "https://mapi.streaming.example/",
        var nanguBaseUri: String = "https://app.streaming.example/",
        var ottMediatorBaseUri: String = "https://ottmediator.streaming.example:4443/",
        var oauthBaseUri: String = "https://oauth.streaming.example/",
        var imageBaseUri: String = "https://www.streaming.example",

        var translationsUri: String? = null
    )

    @Keep
    data class UpdateConfig(
        var android: AndroidUpdateConfig
    ) {
        /**
         * No defaults here, so both integer versions must always be supplied; either message may
         * be null.
         */
        @Keep
        data class AndroidUpdateConfig(
            var minSupportedVersion: Int,
            var lastVersion: Int,
            var softUpdateMessage: UpdateMessage?,
            var forceUpdateMessage: UpdateMessage?
        ) {
            @Keep
            data class UpdateMessage(
                var title: String?,
                var body: String?
            )
        }
    }

    /**
     * By default only Chromecast is enabled.
     */
    @Keep
    data class FeatureConfig(
        var remoteControllerEnabled: Boolean = false,
        var chromeCastEnabled: Boolean = true,
        var socAuthEnabled: Boolean = false
    )

    /**
     * upsellUrl has no default and must be passed explicitly, even as null.
     */
    @Keep
    data class UpsellConfig(
        var upsellUrl: String?
    )
}
