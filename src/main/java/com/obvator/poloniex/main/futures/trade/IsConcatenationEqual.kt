package com.obvator.poloniex.main.futures.trade

/**
 * True when [first] followed by [second] spells [whole], e.g. "BTC", "_USDT" and "BTC_USDT".
 */
fun isConcatenationEqual(first: String, second: String, whole: String): Boolean =
    whole.length == first.length + second.length && whole.startsWith(first) && whole.endsWith(second)
