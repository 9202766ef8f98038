package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import kotlinx.coroutines.flow.FlowCollector

/*
 * Forwards the gift step of each UI state when it is present.
 */
class MyGiftStepCollector(
    private val downstream: FlowCollector<MyGiftStepBean>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null state throws here, since the cast targets non-null UiState; only a null step is
        // skipped.
        val it = (value as FuturesSelleZaPositionViewModel.UiState).myGiftStepBean ?: return
        downstream.emit(it)
    }
}
