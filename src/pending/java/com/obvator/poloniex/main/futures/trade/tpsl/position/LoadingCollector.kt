/*
 * Resets the TP/SL fragment when loading becomes true: both inputs reset, stale results clear,
 * then the placeholder shows.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadingCollector(
    private val scope: CoroutineScope,
    private val fragment: PartPositionTpSlFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // False and null leave the screen untouched.
        if (value == true) {
            fragment.binding.takeProfitInput.reset()
            fragment.binding.stopLossInput.reset()
            // update applies the copy atomically and keeps the other state fields.
            fragment.viewModel.mutableState.update { it.copy(errorMsg = null, placeOrderSuccess = null) }
            fragment.showPlaceholder()
        }
    }

}
