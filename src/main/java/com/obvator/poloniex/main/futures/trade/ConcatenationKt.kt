package com.obvator.poloniex.main.futures.trade

/**
 * True when [other] is exactly this string followed by [suffix] (e.g. "BTC" and "_USDT" match
 * "BTC_USDT"), compared in place without building the joined string.
 */
fun String.isConcatenationEqual(suffix: String, other: String?): Boolean =
    other != null && other.length == length + suffix.length &&
        other.startsWith(this) && other.endsWith(suffix)
