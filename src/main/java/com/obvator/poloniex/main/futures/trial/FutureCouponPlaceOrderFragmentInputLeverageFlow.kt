/*
 * Narrows the UI state flow to its input leverage, collecting through an adapter that skips states
 * without one.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Flow of the non-null input leverage of each UI state
class FutureCouponPlaceOrderFragmentInputLeverageFlow(private val source: StateFlow<FutureCouponPlaceOrderViewModel.UiState>) : Flow<Triple<Boolean, Int, Int>> {
	override suspend fun collect(collector: FlowCollector<Triple<Boolean, Int, Int>>) {
		// Suspends until cancelled, because a StateFlow never completes, so this call does not
		// return on its own.
		source.collect(FutureCouponPlaceOrderFragmentInputLeverageFlowDownstream(collector))
	}
}
