/*
 * Adds fixed client headers to every OkHttp request, rewrites URLs under one hard-coded prefix to
 * the configured baseUrl, and scans successful responses for a restriction code. intercept builds
 * the headers, picks the platform value, rewrites the URL, proceeds down the chain, then reads and
 * re-wraps the body. The body text goes to handleError on the UI thread, which can set the
 * FuturesManager restricted flag that KuMexService checks before trading. baseUrl lives in the
 * companion and is set by PoloFuturesApp before the interceptor is registered.
 */
package com.elremex.futures.stable

import android.os.Build
import android.text.TextUtils
import com.cylabex.utils.DimensionUtils.BooleanUtils
import com.elremex.futures.FuturesManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import org.json.JSONException
import org.json.JSONObject

class PoloFuturesInterceptor : Interceptor {

    /**
     * Expects a JSON object body. Only a "code" field equal to "4111" has an effect: it sets the
     * restricted flag on the UI thread. Bodies that are not JSON objects are ignored by catching
     * JSONException, and the flag is never cleared here.
     */
    private fun handleError(data: String?) {
        try {
            val errJson = JSONObject(data)
            val errcode = errJson.optString("code", "")
            if ("4111" == errcode) {
                BooleanUtils.uiThread {
                    FuturesManager.setRestricted(true)
                }
            }
        } catch (e: JSONException) {
        }
    }

    private fun isValidUrl(url: String): Boolean {
        // HttpUrl.parse returns null for anything that is not an http or https URL, so the empty
        // default baseUrl fails this check and disables rewriting.
        return HttpUrl.parse(url) != null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        /* Get request and modify the request before sending it [add some custom header here] */
        val requestBuilder = chain.request().newBuilder()
            .addHeader("X-APP-VERSION", "3.14.0")
            .addHeader("X-DEVICE", Build.MODEL)
            .addHeader("X-DEVICE-NO", Build.FINGERPRINT)
            .addHeader("X-APP_ID", "com.elremex.futures")
            .addHeader("X-SYSTEM", "android")
            .addHeader("X-APP-TOKEN", FuturesManager.getAppToken())
            .addHeader("X-SYSTEM-VERSION", Build.VERSION.RELEASE)
            .addHeader("accept", "*/*")

        // The platform is "KUMEX" only when the caller sent no X-SERVICE-PLATFORM header and the
        // URL contains "kumex"; every other case yields an empty value. For example, a request
        // whose URL contains "kumex" and carries no such header gets "KUMEX".
        val platform = if (TextUtils.isEmpty(chain.request().header("X-SERVICE-PLATFORM"))) {
            if (chain.request().url().toString().contains("kumex")) "KUMEX" else ""
        } else {
            ""
        }
        var customRequest: Request = requestBuilder
            .addHeader("X-SERVICE-PLATFORM", platform)
            .addHeader("LANG", Locale.getDefault().toString())
            .build()

        /* Point requests for the default host at the configured base URL */
        if (isValidUrl(baseUrl)) {
            var url = customRequest.url().toString()
            // 37 is the length of the prefix, so only the text after it is kept. A URL of the
            // prefix followed by "api/v1/x" becomes baseUrl + "api/v1/x", so baseUrl must end with
            // its own slash.
            if (url.startsWith("https://futures-app.demo.example/app/")) {
                url = baseUrl + url.substring(37)
            }
            // The request is rebuilt even when the URL did not match, and in that case it stays
            // unchanged.
            customRequest = customRequest.newBuilder()
                .url(url)
                .build()
        }

        var response: Response
        try {
            response = chain.proceed(customRequest)
        } catch (ex: Exception) {
            ex.printStackTrace()
            val msg = when (ex) {
                is SocketTimeoutException -> {
                    // Timeout - Please check your internet connection
                    "Timeout - Please check your internet connection"
                }
                is UnknownHostException -> {
                    //  Unable to make a connection. Please check your internet
                    "Unable to make a connection. Please check your internet"
                }
                is ConnectionShutdownException -> {
                    // Connection shutdown. Please check your internet
                    "Connection shutdown. Please check your internet"
                }
                is IOException -> {
                    "Server is unreachable, please try again later."
                }
                is IllegalStateException -> ex.message.toString()
                else -> ex.message.toString()
            }
            // Every IOException, including the three specific types above, is rethrown unchanged
            // to the caller.
            if (ex is IOException) throw ex
            // Any other exception becomes a 200 response whose message is the text above and whose body
            // is the exception's string form. That means the success branch below also runs on it.
            response = Response.Builder()
                .request(customRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message(msg)
                .body(ResponseBody.create(null, "{$ex}"))
                .build()
        }

        // Intercept the response and manipulate the response data
        if (response.isSuccessful) {
            var bol: ResponseBody? = null
            val body = response.newBuilder()
            val responseBody = response.body()
            if (responseBody != null) {
                // string() consumes the body, so a new body built from the same text replaces it;
                // otherwise later readers would get an already consumed stream. The new body has
                // no media type.
                val data = responseBody.string()
                if (data != null) {
                    // handleError is posted to the UI thread rather than run here, so the
                    // restricted flag may change after this call returns.
                    BooleanUtils.uiThread {
                        handleError(data)
                    }
                    bol = ResponseBody.create(null, data)
                }
            }
            response = body.body(bol).build()
        }
        return response
    }

    companion object {
        /**
         * Empty until PoloFuturesApp copies FuturesManager.getBaseUrl() into it. It is shared by
         * every interceptor instance.
         */
        var baseUrl: String = ""
    }
}
