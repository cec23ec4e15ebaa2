package cz.pelvalin.o2.o2tv.player.net

import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Creates HTTP clients with 30 s timeouts using the platform's default trust manager and hostname verifier.
 */
class SslClients {

    companion object Factory {
        fun createClient(): OkHttpClient {
            // Passing a null KeyStore makes the factory use the platform's default trust store.
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            // Uses the first X509TrustManager; first throws NoSuchElementException if none is
            // returned.
            val trustManager = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val sc = SSLContext.getInstance("SSL")
            // The same trust manager goes to both the context and the builder, so OkHttp checks
            // certificates with the manager matching the socket factory.
            sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sf = sc.socketFactory

            val builder = OkHttpClient.Builder()
            // 30000 ms is 30 seconds for each of the read, write and connect timeouts.
            builder.readTimeout(30000, TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000, TimeUnit.MILLISECONDS)
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
            builder.sslSocketFactory(sf, trustManager)
            return builder.build()
        }
    }
}
