package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PositionTpSlSubscriber(
  val viewModel: FuturePositionTpSlViewModel,
  val action: Int
) : ObservableOnSubscribe<Any> {

  override fun subscribe(emitter: ObservableEmitter<Any>) {
    // Run when the view model is cleared: action 0 ends the depth subscription, any other value
    // the ticker subscription, both keyed by the screen's symbol.
    when (action) {
      0 -> {
        viewModel.futureWebSocketRepository.unsubscribeOrderBook(viewModel.symbol)
      }
      else -> {
        viewModel.futureWebSocketRepository.unsubscribe(viewModel.symbol)
      }
    }
  }
}
