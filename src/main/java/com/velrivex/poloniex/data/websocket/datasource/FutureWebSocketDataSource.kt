/*
 * Declares the public futures market socket. Tickers and order books each have per-symbol
 * subscribe, observe and unsubscribe calls. Depth books are keyed by scale and limit, klines are
 * keyed by interval, and there are funding rate and mark price streams. The element type of each
 * stream is left open as Flowable<*>.
 */
package com.velrivex.poloniex.data.websocket.datasource

import com.velrivex.poloniex.domain.model.FuturesIntervalRemote
import io.reactivex.Flowable

interface FutureWebSocketDataSource {

    fun subscribeTicker(symbol: String)
    fun observeTicker(symbol: String): Flowable<*>
    fun unsubscribeTicker(symbol: String)

    fun subscribeOrderBook(symbol: String)
    fun unsubscribeOrderBook(symbol: String)
    fun observeOrderBook(symbol: String): Flowable<*>

    fun subscribeOrderBookDepth(symbol: String, scale: String, limit: String)
    fun observeOrderBookDepth(symbol: String, scale: String, limit: String): Flowable<*>

    /**
     * Funding rate and mark price have observe calls only, with no subscribe or unsubscribe of
     * their own.
     */
    fun observeFundingRate(symbol: String): Flowable<*>
    fun observeMarkPrice(symbol: String): Flowable<*>

    fun subscribeKline(symbol: String, intervalRemote: FuturesIntervalRemote)
    fun observeKline(symbol: String, intervalRemote: FuturesIntervalRemote): Flowable<*>
}
