/*
 * Declares connection control, clearing, resubscribing and cancelling of subscriptions, and
 * Flowable streams of untyped orders, balances, order book, ticker, kline and candle data.
 * Subscribing and observing are separate calls.
 */
package com.velrivex.poloniex.domain.websocket

import com.velrivex.poloniex.domain.model.SpotIntervalRemote

import io.reactivex.Flowable

/**
 * @ description 新交易系统的 WebSocket 接口
 */
interface NewTradeSystemWebSocketRepository {
    // 连接遇到的状态观察
    fun observeConnectionState(): Flowable<*>

    // 连接 WebSocket
    fun connect()

    // 断开 WebSocket 连接
    fun disconnect()

    // 清理订阅
    fun clearSubscriptions()

    // 取消订阅
    fun unsubscribe(symbol: String)

    // 取消全部订阅
    fun unsubscribeAll() = unsubscribe("all")

    fun resubscribeAll()

    fun unsubscribeTicker(symbol: String)

    fun subscribeOrders(type: String, groupCode: String, symbol: String, apiSubType: String)
    fun observeOrders(): Flowable<*>

    //balance
    fun observeBalances(): Flowable<*>
    fun subscribeOrderBook(limit: String, symbol: String)

    /**
     * Kline takes its period and time range as strings, while observeCandles takes a
     * SpotIntervalRemote.
     */
    fun observeKline(symbol: String, period: String, startTime: String, endTime: String): Flowable<*>

    // 盘口观察
    fun observeOrderBook(symbol: String): Flowable<*>

    // 产品观察
    fun observeTicker(symbol: String): Flowable<*>

    fun observeCandles(symbol: String, interval: SpotIntervalRemote): Flowable<*>
}
