/*
 * Passes the hasDebt flag of every UiState it receives to the downstream collector, one Boolean
 * per state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

@Suppress("ClassName")
class EarnAutoSubscribeHasDebtFlowCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState> {
    override suspend fun emit(value: com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState) {
        // The same flag can go out twice in a row when only other UiState fields changed.
        downstream.emit(value.hasDebt)
    }
}
