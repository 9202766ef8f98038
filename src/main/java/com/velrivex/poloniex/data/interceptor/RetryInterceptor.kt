/*
 * Provides an OkHttp Interceptor whose intercept override throws NullPointerException without
 * calling chain.proceed.
 */
package com.velrivex.poloniex.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        throw  NullPointerException()
    }
}
