package com.velrivex.poloniex.data.websocket

import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.domain.model.FuturesIntervalRemote
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import io.reactivex.Flowable

/**
 * Holds no state: market streams go to futureWebSocketDataSource and account streams to
 * futureWebSocketPrivateDataSource, with every argument passed through unchanged.
 */
class DataFutureWebSocketRepositoryImpl (
    val futureWebSocketDataSource: FutureWebSocketDataSource,
    val futureWebSocketPrivateDataSource: FutureWebSocketPrivateDataSource,
) : FutureWebSocketRepository {

    /**
     * subscribe and unsubscribe act on the ticker channel only; order book and candles have their
     * own calls.
     */
    override fun subscribe(symbol: String) {
        futureWebSocketDataSource.subscribeTicker(symbol)
    }

    override fun observeTicker(symbol: String): Flowable<*> {
        return futureWebSocketDataSource.observeTicker(symbol)
    }

    override fun unsubscribe(symbol: String) {
        futureWebSocketDataSource.unsubscribeTicker(symbol)
    }

    override fun subscribeOrderBook(symbol: String) {
        futureWebSocketDataSource.subscribeOrderBook(symbol)
    }

    override fun subscribeOrderBookDepth(symbol: String, scale: String, limit: String) {
        futureWebSocketDataSource.subscribeOrderBookDepth(symbol, scale, limit)
    }

    /**
     * The domain candle interval is handed to the data source's Kline call as is.
     */
    override fun subscribeCandles(symbol: String, intervalType: FuturesIntervalRemote) {
        futureWebSocketDataSource.subscribeKline(symbol, intervalType)
    }

    override fun unsubscribeOrderBook(symbol: String) {
        futureWebSocketDataSource.unsubscribeOrderBook(symbol)
    }

    override fun observeOrderBook(symbol: String): Flowable<*> {
        return futureWebSocketDataSource.observeOrderBook(symbol)
    }

    override fun observeOrderBookDepth(
        symbol: String,
        scale: String,
        limit: String
    ): Flowable<*> {
        return futureWebSocketDataSource.observeOrderBookDepth(symbol, scale, limit)
    }

    /**
     * Mark price and funding rate can be observed but have no subscribe call in this class.
     */
    override fun observeMarkPrice(symbol: String): Flowable<*> {
        return futureWebSocketDataSource.observeMarkPrice(symbol)
    }

    override fun observeCandles(
        symbol: String,
        intervalType: FuturesIntervalRemote
    ): Flowable<*> {
        return futureWebSocketDataSource.observeKline(symbol, intervalType)
    }

    override fun observeFundingRate(symbol: String): Flowable<*> {
        return futureWebSocketDataSource.observeFundingRate(symbol)
    }

    /**
     * connect and disconnect only toggle the private channels and leave public subscriptions
     * untouched.
     */
    override fun connect() {
        futureWebSocketPrivateDataSource.subscribePrivateChannels()
    }

    override fun disconnect() {
        futureWebSocketPrivateDataSource.unsubscribePrivateChannels()
    }

    override fun observeOrders(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observeOrders()
    }

    override fun observePositions(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observePositions()
    }

    override fun observeBalances(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observeBalances()
    }

    override fun observeTrades(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observeTrades()
    }
}
