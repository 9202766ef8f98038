/*
 * Checks each HTTP response that passes through OkHttp for a JSON code that triggers an in-app
 * navigation, then passes on a response with the same body text. Reading the body consumes it, so
 * a new body is built from the saved text with the original content type. Any exception is logged
 * through Timber and rethrown, so the call still fails.
 */
package com.obvator.poloniex.main.interceptor

import android.net.Uri
import com.velrivex.poloniex.domain.navigation.NavigationManager
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import timber.log.Timber

class UpdateInterceptor(val navigationManager: NavigationManager): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request = chain.request()
            val response = chain.proceed(request)
            val builder = response.newBuilder()
            val responseBody = response.body
            val responseText = responseBody?.string().orEmpty()

            if (response.code == 200) {
                // Bodies that are not JSON throw inside runCatching and are ignored, so ordinary
                // responses pass through untouched.
                runCatching {
                    val json = JSONObject(responseText)
                    if (json.has("code")) {
                        val code = json.get("code")
                        // The code is compared as text, so both a numeric and a string code match.
                        if (code.toString() == "899899") {
                            // update
                            val uri = Uri.parse("polo://empty")
                            navigationManager.handleInternalUri(uri).subscribe()
                        }
                    }
                }
            }

            val body = ResponseBody.create(responseBody?.contentType(), responseText)
            builder.body(body)
            return builder.build()
        } catch (e: Exception) {
            Timber.i(e)
            throw e
        }
    }
}
