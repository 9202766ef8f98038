/*
 * Turns the favorites view model's web-socket teardown into an RxJava ObservableOnSubscribe. Each
 * subscription calls unsubscribeAll, whatever mode is, and never touches the emitter, so no item,
 * completion or error follows.
 */
package com.obvator.poloniex.main.markets.newtradesys.model

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * @FileName:
 *          com.obvator.poloniex.main.markets.newtradesys.model.FavoriteWebSocketSubscriber
 */

class FavoriteWebSocketSubscriber(
    val viewModel: NTSFavoriteViewModel,
    val mode: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {

        when (mode) {
            0 -> {
                viewModel.newTradeSystemWebSocketRepository.unsubscribeAll()
            }
            else -> {
                viewModel.newTradeSystemWebSocketRepository.unsubscribeAll()
            }
        }

    }

}
