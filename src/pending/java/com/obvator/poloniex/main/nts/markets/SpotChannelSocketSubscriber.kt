/*
 * On each subscription, subscribes the current symbol to a spot web socket channel: index 0 to the
 * given kline channel, any other index to orders with size "20", page number defaulting to "1" and
 * channel defaulting to "". The emitter is unused.
 */
package com.obvator.poloniex.main.nts.markets

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SpotChannelSocketSubscriber(val model: SpotMarketDetailViewModel, val channel: String?, val index: Int) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (index) {
            0 -> model.webSocketRepository.subscribeKLine(channel, model.currentSymbol)
            else -> model.webSocketRepository.subscribeOrders(
                model.currentSymbol,
                20.toString(),
                model.pageNumberLiveData.value ?: "1",
                channel ?: ""
            )
        }
    }
}
