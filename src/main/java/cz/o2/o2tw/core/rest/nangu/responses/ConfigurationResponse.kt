/*
 * Holds a configuration reply as immutable values: many customization feature flags, a
 * customization name and an optional list of content providers. Beyond storing values, it has only
 * the generated data-class members.
 */
package cz.o2.o2tw.core.rest.nangu.responses

import android.support.annotation.Keep
import cz.o2.o2tw.core.models.nangu.ContentProvider

@Keep
data class ConfigurationResponse(val customizationFeatureNpvr: Boolean = false,

                                 val contentProviders: List<ContentProvider>?,
                                 val customizationFeatureVod: Boolean = false,
                                 val customizationFeatureOpvr: Boolean = false,
                                 val customizationName: String = "",
                                 val customizationFeaturePvr: Boolean = false,
                                 val customizationFeatureGames: Boolean = false,
                                 val customizationFeatureInternetRadio: Boolean = false,
                                 val customizationFeaturePresentation: Boolean = false,
                                 val customizationFeatureTv: Boolean = false,
                                 val customizationFeatureInternet: Boolean = false,
                                 val customizationFeatureInternetTv: Boolean = false,
                                 val customizationFeatureRadio: Boolean = false)
