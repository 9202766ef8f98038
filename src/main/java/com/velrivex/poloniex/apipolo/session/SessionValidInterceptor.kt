package com.velrivex.poloniex.apipolo.session

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the request with the given session cookie in place of the current one.
 */
class SessionValidInterceptor(private val cookie: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Cookie", cookie).build())
}
