/*
 * Requests an estimated liquidation price after a margin change. It stores mgnDelta on the view
 * model, then calls getPreLiqPrice in a coroutine on viewModelScope, so the call is cancelled if
 * the view model is cleared.
 */
package com.obvator.poloniex.main.futures.trade.position

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.launch

class PreLiqPriceHandler(private val positionController: FuturesPositionController, private val info: KuMexInfo) : (String, String, String, String) -> Unit {
    override fun invoke(symbol: String, posSide: String, mgnDelta: String, type: String) {
        val controller = positionController
        val ctx = controller.binding.root.context
        with(controller) {
            viewModel.currentMgnDelta = mgnDelta
            viewModel.viewModelScope.launch {
                viewModel.getPreLiqPrice(symbol, posSide, mgnDelta, type, ctx, info)
            }
        }
    }
}
