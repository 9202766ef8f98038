/*
 * Passes each non-null openRedemption flag of incoming UiState values to the downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

@Suppress("ClassName")
class EarnAutoSubscribeOpenRedemptionFlowCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState> {
    /**
     * When the flag is null, the elvis return ends emit early, so downstream keeps the last flag
     * it was given.
     */
    override suspend fun emit(value: com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState) {
        // States without a value are skipped
        downstream.emit(value.openRedemption ?: return)
    }
}
