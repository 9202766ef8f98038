/*
 * Stores a newly received candlestick entity in the view model's state.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import kotlinx.coroutines.flow.update

internal fun updateCandleStick(viewModel: FutureCouponPlaceOrderViewModel, it: CandleStickLineEntity) {
    // update retries this copy if another writer changes the state concurrently.
    viewModel.mutableState.update { state -> state.copy(candleSticksWS = it) }
}
