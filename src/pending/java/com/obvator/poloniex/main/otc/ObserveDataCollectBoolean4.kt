/*
 * Passes each boolean from the flow to the fragment's updateViewState, paired with the view
 * model's current isOtcOrderDetail flag.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ObserveDataCollectBoolean4(
    private val flow: Flow<Boolean>,
    private val fragment: OtcOrderSellDetailFragment
) {

    suspend fun run(scope: CoroutineScope) {
        // The flag is read only when a value arrives, and a null flag is passed as false.
        flow.collectLatest { value ->
            fragment.updateViewState(
                value,
                fragment.viewModel.state.value.isOtcOrderDetail ?: false
            )
        }
    }
}
