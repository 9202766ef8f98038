/*
 * Maps each UiState held by the view model's StateFlow to its myGiftStepBean and emits only
 * non-null beans. Each collect wraps the caller in a new Downstream, so collectors share no state.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class GiftStepFlow(
    private val upstream: StateFlow<FuturesSelleZaViewModel.UiState>
) : Flow<MyGiftStepBean> {
    override suspend fun collect(collector: FlowCollector<MyGiftStepBean>) {
        // Suspends until the caller is cancelled, because a StateFlow never completes.
        upstream.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<MyGiftStepBean>
    ) : FlowCollector<FuturesSelleZaViewModel.UiState> {
        override suspend fun emit(value: FuturesSelleZaViewModel.UiState) {
            val transformed = value.myGiftStepBean
            // A UiState that changes elsewhere but keeps this bean emits the bean again.
            if (transformed != null) {
                downstream.emit(transformed)
            }
        }
    }
}
