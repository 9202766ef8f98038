/*
 * Extracts the popup list from each UI state and forwards it when present.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import kotlinx.coroutines.flow.FlowCollector

class FutureCouponPlaceOrderFragmentSymbolPopupFlowDownstream(private val downstream: FlowCollector<List<SymbolListPopupItem>>) : FlowCollector<FutureCouponPlaceOrderViewModel.UiState > {
	/**
	 * The generic cast is unchecked: at runtime only list-or-null is verified, not the element
	 * type.
	 */
	override suspend fun emit(value: FutureCouponPlaceOrderViewModel.UiState) {  @Suppress("UNCHECKED_CAST") (value.popData as List<SymbolListPopupItem>?)?.let{ downstream.emit(it) } }
}
