/*
 * Holds one app-wide rendezvous channel whose sends suspend until a collector of eventFlow takes
 * the value; eventName is a separate mutable label.
 */
package com.obvator.poloniex.main.futures.trade.selleza.manager

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * 账户信息变动的通知
 *
 * 监听放 [eventFlow]
 */
@Singleton
class TransferEventManager @Inject constructor() {

    val eventChannel = Channel<Any>(Channel.RENDEZVOUS)

    var eventName: String? = null

    val eventFlow = eventChannel.receiveAsFlow()
}
