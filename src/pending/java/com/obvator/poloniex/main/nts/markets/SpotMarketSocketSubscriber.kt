/*
 * Performs one web socket call for the current symbol per subscription: indexes 0 and 3
 * unsubscribe orders, 2 and 4 unsubscribe klines, 1 subscribes klines, and any other index
 * subscribes orders with size "20", page number defaulting to "1" and order cursor defaulting to
 * "".
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.model.WSChannelConstant
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

// index selects the web socket call made for the current symbol; nothing is emitted
class SpotMarketSocketSubscriber(val model: SpotMarketDetailViewModel, val index: Int) :
    ObservableOnSubscribe<Any> {
    /**
     * Runs again for every subscriber, so each subscription repeats the socket call.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (index) {
            0 -> model.webSocketRepository.unsubscribeOrders(model.currentSymbol)
            // The channel is built from selectedInterval at subscribe time, so subscribing after
            // an interval change uses the new interval.
            1 -> model.webSocketRepository.subscribeKLine(
                WSChannelConstant.getSpotKLineChannel(model.selectedInterval.interval),
                model.currentSymbol
            )
            2 -> model.webSocketRepository.unsubscribeKLine(model.currentSymbol)
            3 -> model.webSocketRepository.unsubscribeOrders(model.currentSymbol)
            4 -> model.webSocketRepository.unsubscribeKLine(model.currentSymbol)
            else -> model.webSocketRepository.subscribeOrders(
                model.currentSymbol,
                "20",
                model.pageNumberLiveData.value ?: "1",
                model.orderCursor ?: ""
            )
        }
    }
}
