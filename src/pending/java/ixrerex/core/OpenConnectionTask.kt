/*
 * Opens a pinned HTTPS connection for one URL and returns its status code, content length and body
 * stream. The connection is handed to the service, then a located trust manager is pointed at the
 * URL's host and wrapped in a PinnedSslSocketFactory before timeouts are set and connect() runs.
 */
package ixrerex.core

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixrerex.core.ServiceLocator
import com.ixrerex.core.network.DownloadService
import com.ixrerex.core.network.TrustManagerInterface
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManager

class OpenConnectionTask(
    private val url: String,
    private val service: DownloadService,
    private val timeoutMillis: Int,
) {

    suspend fun run(): DownloadResponse {
        val url = URL(this.url)
        // Non-https URLs are rejected before any connection is opened.
        if (url.protocol != "https") {
            throw IllegalArgumentException("Only https DownloadTasks are supported!")
        }
        val httpsUrlConnection: HttpsURLConnection =
            FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
        service.connection = httpsUrlConnection
        val tmi = ServiceLocator.getServiceImplementation(TrustManagerInterface::class.java)
        tmi.setHostname(url.host)
        httpsUrlConnection.sslSocketFactory = PinnedSslSocketFactory(arrayOf<TrustManager>(tmi))
        httpsUrlConnection.doInput = true
        httpsUrlConnection.connectTimeout = timeoutMillis
        httpsUrlConnection.readTimeout = timeoutMillis
        httpsUrlConnection.connect()
        val code = httpsUrlConnection.responseCode
        val length = httpsUrlConnection.contentLength
        // HttpURLConnection throws IOException here for error status codes, so those surface as
        // exceptions, not as a response.
        val stream = httpsUrlConnection.inputStream
        return DownloadResponse(code, length, stream)
    }

}
