/*
 * Rejects the check when either the hostname or the session is null, and otherwise returns exactly
 * what the platform's default HTTPS hostname verifier decides.
 */
package com.velrivex.poloniex.domain.utils.ssl

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class IgnoreHostNameVerifier : HostnameVerifier {
    /**
     * Read once when the object is built, so a default verifier installed later does not affect
     * this instance.
     */
    private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        if (hostname == null || session == null) {
            return false
        }
        return platformVerifier.verify(hostname, session)
    }
}
