/*
 * Declares a socket's connect and close commands, plus Flowable streams of its messages and
 * connection state.
 */
package com.velrivex.poloniex.data.websocket.datasource

import io.reactivex.Flowable

interface CustomerServiceWebSocketDataSource {
    fun connect()
    fun close()
    fun observeCustomerMessages(): Flowable<*>
    fun observeConnectionState(): Flowable<*>
}
