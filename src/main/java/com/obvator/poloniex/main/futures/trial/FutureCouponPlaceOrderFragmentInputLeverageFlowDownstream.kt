/*
 * Passes each UI state's input leverage on, but only when it is present.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import kotlinx.coroutines.flow.FlowCollector

class FutureCouponPlaceOrderFragmentInputLeverageFlowDownstream(private val downstream: FlowCollector<Triple<Boolean, Int, Int>>) : FlowCollector<FutureCouponPlaceOrderViewModel.UiState > {
	/**
	 * A null leverage emits nothing, so downstream sees no value until some state carries one.
	 */
	override suspend fun emit(value: FutureCouponPlaceOrderViewModel.UiState) {  value.inputLeverage?.let{ downstream.emit(it) } }
}
