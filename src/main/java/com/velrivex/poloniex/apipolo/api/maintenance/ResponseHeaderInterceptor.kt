package com.velrivex.poloniex.apipolo.api.maintenance

import android.content.SharedPreferences

import okhttp3.Interceptor
import okhttp3.Response

class ResponseHeaderInterceptor constructor(val preferences: SharedPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request has to be sent first, because the Date header exists only on the response.
        val response: Response = chain.proceed(chain.request())
        // Stores the response's Date header as epoch millis, 0 when it is missing
        val date = response.headers.getDate("Date")
        // Every response through this client overwrites the value, so the last one wins. apply()
        // persists asynchronously.
        preferences.edit().putLong("current_date", date?.time ?: 0L).apply()
        return response
    }
}
