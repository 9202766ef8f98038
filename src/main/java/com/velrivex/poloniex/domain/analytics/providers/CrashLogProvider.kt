package com.velrivex.poloniex.domain.analytics.providers

import android.util.Log

/**
 * Where crash reports go. Keys and log lines also go to the device log; exceptions are recorded
 * by the concrete provider.
 */
abstract class CrashLogProvider {

    abstract fun recordException(exception: Throwable)

    open fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key=$value")
    }

    open fun log(log: String) {
        Log.d(TAG, log)
    }

    private companion object {
        const val TAG = "CrashLog"
    }
}
