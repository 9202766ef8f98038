/*
 * Supplies objects to the more-dialog controller on demand: type 0 returns its view-model factory,
 * and any other type returns a new CommonMoreAdapter whose item taps go to the type-0 item
 * dispatch.
 */
package com.obvator.poloniex.main.futures.trade.more

import com.obvator.poloniex.common.adapter.CommonMoreAdapter

class FutureTradeMoreProvider(
  val controller: FutureTradeMoreDialogController,
  val type: Int
) : Function0<Any> {
  override fun invoke(): Any {
    return when(type) {
      0 -> {
        controller.viewModelFactory
      }
      else -> {
        val itemHandler =
          FutureTradeMoreItemHandler(
            controller,
            0
          )
        CommonMoreAdapter(
          itemHandler
        )
      }
    }
  }
}
