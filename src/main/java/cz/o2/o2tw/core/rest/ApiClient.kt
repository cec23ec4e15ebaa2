/*
 * Holds process-wide API service clients, each built by configure through ApiClientBuilder from a
 * base URL in Configuration plus its own header interceptor. Most clients also share one disk
 * Cache in the app cache directory, while the common and OAuth clients get none.
 */
package cz.o2.o2tw.core.rest

import android.content.Context
import android.support.annotation.Keep
import cz.o2.o2tw.core.rest.client.ApiClientBuilder
import cz.o2.o2tw.core.rest.json.JsonApi
import cz.o2.o2tw.core.rest.ott.OttMediatorApi
import cz.o2.o2tw.core.rest.headers.CommonHeaders
import cz.o2.o2tw.core.rest.nangu.NanguApi
import cz.o2.o2tw.core.rest.interceptors.CacheControlInterceptor
import cz.o2.o2tw.core.rest.interceptors.CachePurgeInterceptor
import cz.o2.o2tw.core.rest.interceptors.NanguTvHeaders
import cz.o2.o2tw.core.rest.headers2.FormHeaders
import cz.o2.o2tw.core.rest.oauth.api.OAuthApi
import cz.o2.o2tw.core.rest.programtips.api.ProgramTipsApi
import cz.o2.o2tw.core.rest.programtips.headers.ProgramTipsHeaders
import cz.o2.o2tw.core.rest.unity.api.UnityApi
import cz.o2.o2tw.core.rest.unity.headers.UnityHeaders
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {
    /**
     * Sizes are in bytes. For example, MEDIUM is 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), and
     * the L suffix keeps the arithmetic in Long.
     */
    enum class CacheSize(private val value: Long) {
        SMALL(5 * 1024L * 1024), MEDIUM(10 * 1024L * 1024), LARGE(20 * 1024L * 1024);

        fun getValue() = value
    }

    @Keep
    data class Configuration(
        val nanguApiUrl: String,
        val unityApiUrl: String,
        val programTipsApiUrl: String,
        val oauthApiUrl: String,
        val oauthClientId: String,
        val oauthClientSecret: String,
        val oauthPlatformId: String,
        val mediatorApiUrl: String,
        val ottPaymentSharedSecret: String
    )

    /**
     * These are only assigned by configure, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonApi: JsonApi
    lateinit var nanguApi: NanguApi
    lateinit var mediatorApi: OttMediatorApi
    lateinit var oAuthApi: OAuthApi
    lateinit var unityApi: UnityApi
    lateinit var programTipsApi: ProgramTipsApi

    lateinit var configuration: Configuration
    lateinit var language: String
    lateinit var cache: Cache

    /**
     * Each call rebuilds the cache and every client and resets language, so all of them must be
     * read only after the first call.
     */
    fun configure(context: Context, configuration: Configuration) {
        this.configuration = configuration

        // A single MEDIUM (10 MiB) Cache is built here and passed to the unity, nangu, mediator
        // and programTips clients, so they share one directory and size limit.
        cache = Cache(context.cacheDir, CacheSize.MEDIUM.getValue())

        // This client uses a fixed base URL rather than one from configuration, and no cache or
        // log level is set.
        commonApi = ApiClientBuilder<JsonApi>("http://dummy.etn/").run {
            addInterceptor(UnityHeaders.INSTANCE)
            create(JsonApi::class.java)
        }

        unityApi = ApiClientBuilder<UnityApi>(configuration.unityApiUrl).run {
            addInterceptor(UnityHeaders.INSTANCE)
            setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            setCache(cache)
            create(UnityApi::class.java)
        }

        // Nangu adds header and cache-purge interceptors at application level, and
        // CacheControlInterceptor(20) as a network interceptor that sees actual network responses.
        nanguApi = ApiClientBuilder<NanguApi>(configuration.nanguApiUrl).run {
            addInterceptor(NanguTvHeaders.INSTANCE)
            addInterceptor(CachePurgeInterceptor())
            addNetworkInterceptor(CacheControlInterceptor(20), false)
            setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            setCache(cache)
            create(NanguApi::class.java)
        }

        mediatorApi = ApiClientBuilder<OttMediatorApi>(configuration.mediatorApiUrl).run {
            addInterceptor(CommonHeaders.INSTANCE)
            setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            setCache(cache)
            create(OttMediatorApi::class.java)
        }

        // Unlike the other configured clients, setCache is not called here.
        oAuthApi = ApiClientBuilder<OAuthApi>(configuration.oauthApiUrl).run {
            addInterceptor(FormHeaders.INSTANCE)
            setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            create(OAuthApi::class.java)
        }

        programTipsApi = ApiClientBuilder<ProgramTipsApi>(configuration.programTipsApiUrl).run {
            addInterceptor(ProgramTipsHeaders.INSTANCE)
            setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            setCache(cache)
            create(ProgramTipsApi::class.java)
        }

        // This fixed language code is set on every configure call, regardless of configuration.
        language = "cze"
    }
}
