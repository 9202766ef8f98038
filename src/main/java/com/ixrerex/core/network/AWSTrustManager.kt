/*
 * Wraps the platform's default X.509 trust manager. Every client check, every server check and the
 * accepted issuer list go straight to it, and the wrapper adds no checks of its own.
 */
package com.ixrerex.core.network

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Checks the certificates of the SDK's cloud endpoints against the platform's trusted
 * authorities; [a] hands out the one shared instance.
 */
class AWSTrustManager private constructor(private val platform: X509TrustManager) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers

    companion object {
        /**
         * Built on the first call to a() and reused after that; Kotlin's lazy synchronizes that
         * first build.
         */
        private val instance: AWSTrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null key store makes the factory use the platform's installed CA certificates.
            factory.init(null as KeyStore?)
            AWSTrustManager(factory.trustManagers.filterIsInstance<X509TrustManager>().first())
        }

        @JvmStatic
        fun a(): AWSTrustManager = instance
    }
}
