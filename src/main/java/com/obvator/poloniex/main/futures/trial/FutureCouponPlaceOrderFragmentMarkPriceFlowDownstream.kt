/*
 * Passes each UI state's mark price on when present.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class FutureCouponPlaceOrderFragmentMarkPriceFlowDownstream(private val downstream: FlowCollector<BigDecimal>) : FlowCollector<FutureCouponPlaceOrderViewModel.UiState > {
	/**
	 * Null prices are dropped; two distinct states that share one price both emit it, since no
	 * deduplication happens here.
	 */
	override suspend fun emit(value: FutureCouponPlaceOrderViewModel.UiState) {  value.markPrice?.let{ downstream.emit(it) } }
}
