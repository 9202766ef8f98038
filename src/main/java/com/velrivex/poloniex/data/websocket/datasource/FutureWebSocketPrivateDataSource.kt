/*
 * Declares the futures account socket: one call subscribes the private channels and one
 * unsubscribes them, with separate Flowables for orders, positions, balances and trades.
 */
package com.velrivex.poloniex.data.websocket.datasource

import io.reactivex.Flowable

interface FutureWebSocketPrivateDataSource {
    fun subscribePrivateChannels()
    fun unsubscribePrivateChannels()
    fun observeOrders(): Flowable<*>
    fun observePositions(): Flowable<*>
    fun observeBalances(): Flowable<*>
    fun observeTrades(): Flowable<*>
}
