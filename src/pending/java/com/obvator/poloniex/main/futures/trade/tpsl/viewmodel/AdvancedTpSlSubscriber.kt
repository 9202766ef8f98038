/*
 * Subscription body that opens a websocket subscription keyed by the view model's lastValue each
 * time it is subscribed. It never emits to, completes or fails the emitter.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AdvancedTpSlSubscriber(
  val viewModel: FutureAdvancedSetTpSlViewModel,
  val action: Int
) : ObservableOnSubscribe<Any> {

  override fun subscribe(emitter: ObservableEmitter<Any>) {
    // action 0 starts the depth subscription, any other value the ticker subscription
    when (action) {
      0 -> {
        viewModel.webSocketRepository.subscribeDepth(viewModel.lastValue)
      }
      else -> {
        viewModel.webSocketRepository.subscribeTicker(viewModel.lastValue)
      }
    }
  }
}
