/*
 * Used as the source of an Observable, it starts a socket subscription for the current contract
 * symbol when subscribed: mode 1 for the order book, 0 for the ticker, and any other for the
 * funding rate.
 */
package com.obvator.poloniex.main.futures.trade

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TradeViewModelSubscriber(
    private val model: FutureTradeViewModel,
    private val mode: Int,
) : ObservableOnSubscribe<Any> {
    /**
     * The emitter is never used, so the Observable emits nothing and never completes. It only
     * triggers the socket call.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            1 -> {
                model.socketManager.subscribeOrderBook(model.kuMexInfo.symbol)
            }
            0 -> {
                model.socketManager.subscribeTicker(model.kuMexInfo.symbol)
            }
            else -> {
                model.socketManager.subscribeFundingRate(model.kuMexInfo.symbol)
            }
        }
    }
}
