/*
 * Declares the new trade system's public socket, covering tickers, order books keyed by symbol,
 * limit, depth level and user id, trades, and klines per SpotIntervalRemote. Implementers also
 * supply sendSubscription, and the companion's subscribeChannel extension builds on it.
 */
package com.velrivex.poloniex.data.websocket.datasource

import com.velrivex.poloniex.domain.model.SpotIntervalRemote
import io.reactivex.Flowable
import java.util.HashMap

interface NewTradeSystemWebSocketDataSource {

    fun subscribeTicker(symbol: String)
    fun observeTicker(symbol: String): Flowable<*>
    fun unsubscribeTicker(symbol: String)

    fun unsubscribeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String)

    fun unsubscribeTransactionRecords(symbol: String)

    fun subscribeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String)
    fun observeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String): Flowable<*>

    fun observeTrades(symbol: String): Flowable<*>

    fun observeKline(symbol: String, type: SpotIntervalRemote): Flowable<*>

    /**
     * Because the extension lives in the companion, callers must bring it into scope, as
     * with(NewTradeSystemWebSocketDataSource) does.
     */
    companion object {
        /** Sends a subscription for the channel with empty filter maps. */
        fun NewTradeSystemWebSocketDataSource.subscribeChannel(channel: String, symbol: String) {
            // Fresh HashMaps are built on each call, so no map object is reused between
            // subscriptions.
            sendSubscription(channel, symbol, HashMap(), HashMap())
        }
    }

    fun sendSubscription(channel: String, symbol: String, filters: HashMap<String, Any>, mapOfBigMaps: HashMap<String, Any>)
}
