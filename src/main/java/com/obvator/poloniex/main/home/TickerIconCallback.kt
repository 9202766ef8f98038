/*
 * Adapts a no-argument callback into a TickersIconsResult handler that ignores the result.
 */
package com.obvator.poloniex.main.home

import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult

class TickerIconCallback(private val callback: () -> Unit) : (TickersIconsResult) -> Unit {
    override fun invoke(p1: TickersIconsResult) {
        callback.invoke()
    }
}
