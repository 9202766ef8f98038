/*
 * Forwards each UI state's candle sticks when they are not null.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import kotlinx.coroutines.flow.FlowCollector

class FutureCouponPlaceOrderFragmentObserveDataMapNotNull5Downstream(private val downstream: FlowCollector<KLineFetchResult<*>>) : FlowCollector<FutureCouponPlaceOrderViewModel.UiState > {
	/**
	 * Downstream emit runs inside the upstream collection, so a slow consumer delays later states.
	 */
	override suspend fun emit(value: FutureCouponPlaceOrderViewModel.UiState) {  value.candleSticks?.let{ downstream.emit(it) } }
}
