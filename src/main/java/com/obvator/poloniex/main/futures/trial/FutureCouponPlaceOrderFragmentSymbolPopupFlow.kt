/*
 * Narrows the UI state flow to its popup symbol list, collecting through an adapter that casts the
 * list and filters out null lists.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Flow of the non-null popup data of each UI state
class FutureCouponPlaceOrderFragmentSymbolPopupFlow(private val source: StateFlow<FutureCouponPlaceOrderViewModel.UiState>) : Flow<List<SymbolListPopupItem>> {
	override suspend fun collect(collector: FlowCollector<List<SymbolListPopupItem>>) {
		// Runs until cancelled; each new state with a non-null list emits that list.
		source.collect(FutureCouponPlaceOrderFragmentSymbolPopupFlowDownstream(collector))
	}
}
