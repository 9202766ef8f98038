/*
 * Declares the new trade system's private channel, with subscribe and unsubscribe commands and one
 * Flowable of its messages.
 */
package com.velrivex.poloniex.data.websocket.datasource

import io.reactivex.Flowable

interface NewTradeSystemWebSocketPrivateChannelDataSource {

    fun subscribePrivateChannel()
    fun unsubscribePrivateChannel()

    fun observePrivateChannel(): Flowable<*>
}
