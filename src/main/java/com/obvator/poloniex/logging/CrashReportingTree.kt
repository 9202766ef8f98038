/*
 * Sends each Timber log to a CrashLogProvider by priority. Errors become recorded exceptions, info
 * lines become custom keys and debug lines become log entries. Every other priority is dropped.
 */
package com.obvator.poloniex.logging

import android.util.Log
import com.velrivex.poloniex.domain.analytics.providers.CrashLogProvider
import timber.log.Timber

class CrashReportingTree(
    private val crashLogProvider: CrashLogProvider
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.ERROR -> {
                // With no throwable, the message is wrapped in a new Exception so that an error
                // log always records something.
                crashLogProvider.recordException(throwable ?: Exception(message))
            }
            Log.INFO -> {
                crashLogProvider.setCustomKey(tag ?: "Action", message)
            }
            Log.DEBUG -> {
                crashLogProvider.log(message)
            }
        }
    }
}
