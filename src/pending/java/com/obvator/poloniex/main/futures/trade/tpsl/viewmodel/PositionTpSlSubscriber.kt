package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PositionTpSlSubscriber(
  val viewModel: FuturePositionTpSlViewModel,
  val action: Int
) : ObservableOnSubscribe<Any> {

  override fun subscribe(emitter: ObservableEmitter<Any>) {
    // action 0 starts the depth subscription, any other value the ticker subscription
    when (action) {
      0 -> {
        // This screen keys both subscriptions by symbol, where the advanced screen uses lastValue.
        viewModel.webSocketRepository.subscribeDepth(viewModel.symbol)
      }
      else -> {
        viewModel.webSocketRepository.subscribeTicker(viewModel.symbol)
      }
    }
  }
}
