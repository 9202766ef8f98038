package com.velrivex.poloniex.domain.analytics.providers

import java.util.concurrent.ConcurrentHashMap

/**
 * Sink for crash-report data. The base keeps the custom keys and the latest log lines in memory;
 * a subclass forwards them to its crash reporter too.
 */
abstract class CrashLogProvider {

    val customKeys: MutableMap<String, String> = ConcurrentHashMap()

    private val logs = ArrayDeque<String>()

    abstract fun recordException(exception: Throwable)

    open fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    open fun log(log: String) {
        synchronized(logs) {
            if (logs.size == MAX_LOGS) logs.removeFirst()
            logs.addLast(log)
        }
    }

    fun recentLogs(): List<String> = synchronized(logs) { logs.toList() }

    private companion object {
        const val MAX_LOGS = 64
    }
}
