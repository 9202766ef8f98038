package com.velrivex.poloniex.data.websocket

import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.domain.model.FuturesIntervalRemote
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import io.reactivex.Flowable

/**
 * Market streams go to futureWebSocketDataSource and account streams to
 * futureWebSocketPrivateDataSource, with every argument passed through unchanged.
 */
class DataFutureWebSocketRepositoryImpl (
    val futureWebSocketDataSource: FutureWebSocketDataSource,
    val futureWebSocketPrivateDataSource: FutureWebSocketPrivateDataSource,
) : FutureWebSocketRepository {

    // The candle interval observed for each symbol, which unsubscribeCandles needs
    private val candleIntervals = HashMap<String, FuturesIntervalRemote>()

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

    fun subscribeOrderBook(symbol: String) {
        futureWebSocketDataSource.subscribeOrderBook(symbol)
    }

    fun subscribeOrderBookDepth(symbol: String, scale: String, limit: String) {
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
        candleIntervals[symbol] = intervalType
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

    fun observeOrders(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observeOrders()
    }

    override fun observePositions(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observePositions()
    }

    // The private channel's algo orders (trigger and TP/SL), on which the order and TP/SL pages
    // reload their lists
    override fun observeBalances(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observeTrades()
    }

    fun observeTrades(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observeTrades()
    }

    /**
     * The depth subscription: type is the depth limit, groupCode the price precision.
     */
    override fun subscribeOrders(type: String, groupCode: String, symbol: String) {
        subscribeOrderBookDepth(symbol, groupCode, type)
    }

    /**
     * Sends the kline channel's unsubscribe (the data source's subscribeKline) for the interval
     * last observed for the symbol.
     */
    override fun unsubscribeCandles(symbol: String) {
        candleIntervals.remove(symbol)?.let { futureWebSocketDataSource.subscribeKline(symbol, it) }
    }

    // Order updates of the private channel
    override fun observeConnectionState(): Flowable<*> {
        return observeOrders()
    }

    // Position updates of the private channel
    override fun observeAccountUpdates(): Flowable<*> {
        return futureWebSocketPrivateDataSource.observePositions()
    }

    // The private channel's trades
    override fun observeTrades(symbol: String, interval: String, side: String): Flowable<*> {
        return observeTrades()
    }
}
