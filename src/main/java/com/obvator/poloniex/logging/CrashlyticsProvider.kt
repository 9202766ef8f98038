/*
 * Implements CrashLogProvider by passing each call on to the FirebaseCrashlytics singleton. Custom
 * keys and log lines go through the superclass first; exceptions do not.
 */
package com.obvator.poloniex.logging

import com.velrivex.poloniex.domain.analytics.providers.CrashLogProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsProvider : CrashLogProvider() {
    override fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun setCustomKey(key: String, value: String) {
        super.setCustomKey(key, value)
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun log(log: String) {
        super.log(log)
        FirebaseCrashlytics.getInstance().log(log)
    }
}
