/*
 * When an observer subscribes, opens one websocket subscription for the view model's current
 * symbol, with the channel picked by kind.
 */
package com.obvator.poloniex.main.nts.markets

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class FuturesMarketSubscriber(
    val viewModel: FuturesMarketDetailViewModel,
    val kind: Int
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Kinds 1 and 3 both subscribe to trades, 2 to the order book at the stored depth level,
        // and 0 or any other value to the ticker.
        when (kind) {
            0 -> viewModel.webSocketRepository.subscribeTicker(viewModel.currentSymbol)
            1 -> viewModel.webSocketRepository.subscribeTrades(viewModel.currentSymbol)
            2 -> viewModel.webSocketRepository.subscribeOrderBook(viewModel.currentSymbol, viewModel.orderBookSetting.depthLevel)
            3 -> viewModel.webSocketRepository.subscribeTrades(viewModel.currentSymbol)
            else -> viewModel.webSocketRepository.subscribeTicker(viewModel.currentSymbol)
        }
    }
}
