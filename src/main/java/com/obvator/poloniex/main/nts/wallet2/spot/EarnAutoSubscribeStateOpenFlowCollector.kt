/*
 * Passes the stateOpen flag of every UiState it receives to the downstream collector, with no
 * filtering.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

@Suppress("ClassName")
class EarnAutoSubscribeStateOpenFlowCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState> {
    override suspend fun emit(value: com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState) {
        // Every state produces one emission, even when stateOpen has not changed.
        downstream.emit(value.stateOpen)
    }
}
