/*
 * Narrows the UI state flow to its candle stick result, leaving null filtering to the candle stick
 * downstream adapter.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Flow of the non-null candle sticks of each UI state
class FutureCouponPlaceOrderFragmentObserveDataMapNotNull5(private val source: StateFlow<FutureCouponPlaceOrderViewModel.UiState>) : Flow<KLineFetchResult> {
	override suspend fun collect(collector: FlowCollector<KLineFetchResult>) {
		// Like the other narrowed flows, this suspends until cancelled and emits only for states
		// that carry candle sticks.
		source.collect(FutureCouponPlaceOrderFragmentObserveDataMapNotNull5Downstream(collector))
	}
}
