/*
 * Narrows the UI state flow to its mark price through an adapter that skips states without one.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Flow of the non-null mark price of each UI state
class FutureCouponPlaceOrderFragmentMarkPriceFlow(private val source: StateFlow<FutureCouponPlaceOrderViewModel.UiState>) : Flow<BigDecimal> {
	override suspend fun collect(collector: FlowCollector<BigDecimal>) {
		// Never returns normally, as StateFlow collection runs until the caller's coroutine is
		// cancelled.
		source.collect(FutureCouponPlaceOrderFragmentMarkPriceFlowDownstream(collector))
	}
}
