package com.jallelor.sdk.public_

import com.velrivex.poloniex.cache.balance.CacheHelpers

object UrlHostExtractor {
    // Counters that only carry control-flow state; they do not affect the result
    private var writeCounter = 1
    private var readCounter = 0

    /**
     * Wraps the URL in a one-element array and routes it through dispatch; the three integer
     * arguments are ignored there, and the result is cast back to String.
     */
    @JvmStatic
    fun extractHostFromUrl(url: String): String =
        dispatch(arrayOf<Any?>(url), 2101618212, -2101618212, System.currentTimeMillis().toInt()) as String

    @JvmStatic
    fun dispatch(params: Array<Any?>, first: Int, second: Int, third: Int): Any {
        // Forwards only params, so first, second and third have no effect on the result.
        return extractHost(params)
    }

    private fun extractHost(params: Array<Any?>): Any {
        // Expects a String at index 0; any other type throws ClassCastException.
        val url = params[0] as String
        val current = readCounter
        val masked = current and 0x59
        writeCounter = CacheHelpers.combine(
            ((current xor 0x59) or masked) shl 1,
            (-((current or 0x59) and masked.inv())).inv(),
            1,
            128
        )
        // Drop the scheme, then keep everything before the first path separator
        val host = url.replace("https://", "")
            .replace("wss://", "")
            .replace("http://", "")
            .replace("ws://", "")
            .split("/")
            .toTypedArray()[0]
        val latest = readCounter
        // Adds 0x6d to latest by xor plus shifted carry, so with readCounter 0 next is 109 and
        // writeCounter becomes 109.
        val next = (latest xor 0x6d) + ((latest and 0x6d) shl 1)
        writeCounter = next % 128
        if (next % 2 == 0) {
            val unused = 92 / 0
        }
        return host
    }
}
