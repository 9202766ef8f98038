/*
 * Implements NewTradeSystemWebSocketRepository over three sockets. Public market data goes to
 * webSocketDataSource and the private channel to webSocketPrivateChannelDataSource. The customer
 * service socket's connect, close and two streams back resubscribeAll, clearSubscriptions,
 * observeConnectionState and observeBalances. Arguments pass through in order, except where a
 * domain method is routed to a local helper under another name, as traced at each.
 */
package com.velrivex.poloniex.data.websocket

import com.velrivex.poloniex.data.websocket.datasource.CustomerServiceWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketDataSource
import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketPrivateChannelDataSource
import com.velrivex.poloniex.domain.model.SpotIntervalRemote
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import io.reactivex.Flowable

class DataNewTradeSystemWebSocketRepositoryImpl(
    val webSocketDataSource: NewTradeSystemWebSocketDataSource,
    val webSocketPrivateChannelDataSource: NewTradeSystemWebSocketPrivateChannelDataSource,
    val customerServiceWebSocketDataSource: CustomerServiceWebSocketDataSource,
) : NewTradeSystemWebSocketRepository {

    /**
     * Unlike unsubscribe, this is not an override, so the ticker subscription is reachable only
     * through this class's own type.
     */
    fun subscribe(symbol: String) {
        webSocketDataSource.subscribeTicker(symbol)
    }

    override fun observeTicker(symbol: String): Flowable<*> {
        return webSocketDataSource.observeTicker(symbol)
    }

    override fun unsubscribe(symbol: String) {
        webSocketDataSource.unsubscribeTicker(symbol)
    }

    fun subscribeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String) {
        webSocketDataSource.subscribeOrderBook(symbol, limit, depthLevel, userId)
    }

    fun observeTrades(symbol: String): Flowable<*> {
        return webSocketDataSource.observeTrades(symbol)
    }

    override fun observeCandles(
        symbol: String,
        type: SpotIntervalRemote
    ): Flowable<*> {
        // Returns the kline stream without making a separate subscribe call first.
        return webSocketDataSource.observeKline(symbol, type)
    }

    fun observeOrderBook(
        symbol: String,
        limit: String,
        depthLevel: String,
        userId: String,
    ): Flowable<*> {
        return webSocketDataSource.observeOrderBook(symbol, limit, depthLevel, userId)
    }

    fun subscribeChannel(channel: String, symbol: String) {
        // The with block brings the companion's subscribeChannel extension into scope, which sends
        // through sendSubscription with empty filter maps.
        with(NewTradeSystemWebSocketDataSource) {
            webSocketDataSource.subscribeChannel(channel, symbol)
        }
    }

    override fun connect() {
        webSocketPrivateChannelDataSource.subscribePrivateChannel()
    }

    override fun disconnect() {
        webSocketPrivateChannelDataSource.unsubscribePrivateChannel()
    }

    /**
     * Reconnects only the customer service socket and sends nothing to the market or private
     * channel sources.
     */
    override fun resubscribeAll() {
        customerServiceWebSocketDataSource.connect()
    }

    override fun clearSubscriptions() {
        customerServiceWebSocketDataSource.close()
    }

    override fun observeOrders(): Flowable<*> {
        return webSocketPrivateChannelDataSource.observePrivateChannel()
    }

    override fun observeConnectionState(): Flowable<*> {
        return customerServiceWebSocketDataSource.observeConnectionState()
    }

    override fun observeBalances(): Flowable<*> {
        return customerServiceWebSocketDataSource.observeCustomerMessages()
    }

    /**
     * Makes the same call as unsubscribe, so either name stops the symbol's ticker.
     */
    override fun unsubscribeTicker(symbol: String) {
        webSocketDataSource.unsubscribeTicker(symbol)
    }

    /**
     * The order-book subscription under the domain's names: type, groupCode, symbol and
     * apiSubType carry the pair, depth, price filter and user the view models pass.
     */
    override fun subscribeOrders(type: String, groupCode: String, symbol: String, apiSubType: String) {
        // Arguments go by position, so type becomes symbol, groupCode becomes limit, symbol
        // becomes depthLevel and apiSubType becomes userId. For example, ("BTC_USDT", "20",
        // "0.01", "u1") subscribes BTC_USDT with limit 20.
        subscribeOrderBook(type, groupCode, symbol, apiSubType)
    }

    override fun subscribeOrderBook(limit: String, symbol: String) {
        // The two-argument overload reorders limit and symbol so that symbol comes first, and
        // passes empty strings for depthLevel and userId.
        webSocketDataSource.subscribeOrderBook(symbol, limit, "", "")
    }

    // The order-book stream, read with the arguments of subscribeOrders
    override fun observeKline(symbol: String, period: String, startTime: String, endTime: String): Flowable<*> {
        // period, startTime and endTime land in the limit, depthLevel and userId slots, the same
        // slots that subscribeOrders fills.
        return observeOrderBook(symbol, period, startTime, endTime)
    }

    // The pair's recent trades
    override fun observeOrderBook(symbol: String): Flowable<*> {
        // A single argument resolves to the local observeTrades, not to the four-argument
        // observeOrderBook.
        return observeTrades(symbol)
    }
}
