/*
 * Handles ticker payloads in one of two ways, fixed by mode. In filter mode it returns whether the
 * ticker's t.s equals viewModel.symbol. In any other mode it pushes the ticker's m into the view
 * model's state, copies the mark, index and trade prices into symbolPrice, and returns Unit.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.poloniex.domain.model.WsTickerBean
import kotlinx.coroutines.flow.update

class StopProfitLossTickerCallback(
    private val viewModel: StopProfitLossViewModel,
    private val mode: Int
) : (Any?) -> Any {
    companion object {
        const val TYPE_PAYLOAD_FILTER = 0
        const val TYPE_PAYLOAD_DELIVER = 1
    }

    override fun invoke(p1: Any?): Any {
        return when (mode) {
            // The cast is not nullable, so filter mode needs a non-null payload.
            TYPE_PAYLOAD_FILTER -> (p1 as WsTickerBean).t.s == viewModel.symbol
            else -> {
                // A null payload resets the state to UiState(null) and sets all three prices to
                // null.
                val bean = p1 as WsTickerBean?
                viewModel.mutableState.update {
                    if (bean == null) StopProfitLossViewModel.UiState(null) else it.copy(bean.m)
                }
                viewModel.symbolPrice.let { price ->
                    price.markPrice = bean?.m?.mPx
                    price.indexPrice = bean?.i?.iPx
                    price.tradePrice = bean?.t?.c
                }
                Unit
            }
        }
    }
}
