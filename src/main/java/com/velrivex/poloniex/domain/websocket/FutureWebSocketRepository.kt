/*
 * Declares the WebSocket operations the futures features use: connection control, per-symbol
 * subscribe and unsubscribe calls, and Flowable streams of untyped items for market and account
 * data. The subscribe calls return nothing, so their data reaches callers only through the
 * matching observe methods.
 */
package com.velrivex.poloniex.domain.websocket

import com.velrivex.poloniex.domain.model.FuturesIntervalRemote

import io.reactivex.Flowable

/**
 * @ description 合约业务使用的 WebSocket 接口
 */
interface FutureWebSocketRepository {
    // 连接状态
    fun observeConnectionState(): Flowable<*>

    // 连接
    fun connect()

    // 断开
    fun disconnect()

    // 取消订阅
    fun unsubscribe(symbol: String)

    // 取消全部订阅
    fun unsubscribeAll() = unsubscribe("all")

    // 产品订阅
    fun subscribe(symbol: String)

    fun unsubscribeOrderBook(symbol: String)
    fun subscribeOrders(type: String, groupCode: String, symbol: String)

    // 盘口深度观察：精度 scale，档数 limit
    fun observeOrderBookDepth(symbol: String, scale: String, limit: String): Flowable<*>

    /**
     * The interval is a FuturesIntervalRemote rather than a string, the same type observeCandles
     * takes.
     */
    fun subscribeCandles(symbol: String, interval: FuturesIntervalRemote)

    fun unsubscribeCandles(symbol: String)

    // 盘口观察
    fun observeOrderBook(symbol: String): Flowable<*>

    // 产品观察
    fun observeTicker(symbol: String): Flowable<*>

    /**
     * Interval and side are plain strings here, unlike the typed interval of the candle methods.
     */
    fun observeTrades(symbol: String, interval: String, side: String): Flowable<*>

    fun observeCandles(symbol: String, interval: FuturesIntervalRemote): Flowable<*>

    fun observeFundingRate(symbol: String): Flowable<*>

    fun observeMarkPrice(symbol: String): Flowable<*>

    /**
     * Positions, account updates and balances take no symbol, unlike the market streams above.
     */
    fun observePositions(): Flowable<*>

    fun observeAccountUpdates(): Flowable<*>

    fun observeBalances(): Flowable<*>
}
