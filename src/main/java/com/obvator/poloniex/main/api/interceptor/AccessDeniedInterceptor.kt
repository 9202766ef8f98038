/*
 * Watches responses for HTTP 403 and turns some of them into app-wide interruption events, always
 * returning the original response unchanged. The body is peeked rather than read, so code further
 * down the chain can still consume it. A body mentioning maintenance mode emits MaintenanceMode;
 * an HTML-typed body emits Captcha unless it parses as one of the two error models. Requests whose
 * URL contains the trollbox host are skipped.
 */
package com.obvator.poloniex.main.api.interceptor

import android.app.Application
import com.velrivex.poloniex.apipolo.model.ErrorResponse
import com.velrivex.poloniex.apipolo.model.ErrorResponse2
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.main.interruptions.Interruption
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AccessDeniedInterceptor(
    context: Application,
    val moshi: Moshi
) : Interceptor {

    @Inject
    lateinit var application: Application

    override fun intercept(chain: Interceptor.Chain): Response {
        val captcha = Interruption.Captcha
        val captcha2 = moshi

        val response = chain.proceed(chain.request())
        val path = chain.request().url
        if (response.code == 403) {
            if (!path.toString().contains("https://trollbox-api.exchange.example")) {
                // peekBody buffers up to the given byte count without consuming the real body, so
                // Long.MAX_VALUE copies the whole body into memory.
                val rawBody = response.peekBody(Long.MAX_VALUE).string()
                try {
                    if (rawBody.lowercase(Locale.ROOT).contains("maintenance mode")) {
                        PoloniexApplication.getInstance().interruptionManager.interruptions.onNext(Interruption.MaintenanceMode)
                        return response
                    }
                    if (response.header("Content-Type")?.contains("html") == true) {
                        try {
                            // A non-null ErrorResponse2 means a known error shape arrived, so no
                            // interruption is raised; a null result without an exception falls
                            // through to the Captcha emit below.
                            if (captcha2.adapter<ErrorResponse2>(ErrorResponse2::class.java, Util.NO_ANNOTATIONS, null).fromJson(rawBody) != null) {
                                return response
                            }
                        } catch (exception: Exception) {
                            try {
                                // Reached only when ErrorResponse2 parsing threw; a null result
                                // here also leaves the inner try and ends at the Captcha emit
                                // below.
                                if (captcha2.adapter<ErrorResponse>(ErrorResponse::class.java, Util.NO_ANNOTATIONS, null).fromJson(rawBody) != null) {
                                    return response
                                }
                            } catch (exception: Exception) {
                                PoloniexApplication.getInstance().interruptionManager.interruptions.onNext(captcha)
                                return response
                            }
                        }
                        PoloniexApplication.getInstance().interruptionManager.interruptions.onNext(captcha)
                    }
                } catch (exception: Exception) {
                    // Any failure during these checks, including while emitting, is only logged,
                    // and the response is still returned.
                    Timber.e(exception)
                }
            }
        }
        return response
    }
}
