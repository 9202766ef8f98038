/*
 * Runs one web socket repository call when an RxJava Observable is subscribed; caseId picks the
 * call. The call reads the view model's current pair, price filter and keyword when subscription
 * happens, not when this object is built. subscribe never touches the emitter, so the Observable
 * emits no items and no completion. An exception from the call goes to onError.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

// Each caseId selects one of the web socket calls the view model runs on subscription.
class RepositoryCallSubscriber(private val viewModel: TradeViewModel, private val caseId: Int) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (caseId) {
            0 -> {
                viewModel.wsRepository.connect()
            }
            1 -> {
                // Cases 1, 4 and 6 make this same unsubscribe call, and cases 3, 5 and 8 make the
                // same unsubscribeTicker call.
                viewModel.wsRepository.unsubscribe(viewModel.currencyPair)
            }
            2 -> {
                // Cases 2 and 7 are identical, and a null searchKeyword is sent as an empty
                // string.
                viewModel.wsRepository.subscribeOrders(viewModel.currencyPair, "20", viewModel.priceFilter, viewModel.searchKeyword ?: "")
            }
            3 -> {
                viewModel.wsRepository.unsubscribeTicker(viewModel.currencyPair)
            }
            4 -> {
                viewModel.wsRepository.unsubscribe(viewModel.currencyPair)
            }
            5 -> {
                viewModel.wsRepository.unsubscribeTicker(viewModel.currencyPair)
            }
            6 -> {
                viewModel.wsRepository.unsubscribe(viewModel.currencyPair)
            }
            7 -> {
                viewModel.wsRepository.subscribeOrders(viewModel.currencyPair, "20", viewModel.priceFilter, viewModel.searchKeyword ?: "")
            }
            8 -> {
                viewModel.wsRepository.unsubscribeTicker(viewModel.currencyPair)
            }
            else -> {
                val repository: NewTradeSystemWebSocketRepository = viewModel.wsRepository
                // Any unlisted caseId connects and then disconnects at once on the same
                // repository, in that order.
                repository.connect()
                repository.disconnect()
            }
        }
    }
}
