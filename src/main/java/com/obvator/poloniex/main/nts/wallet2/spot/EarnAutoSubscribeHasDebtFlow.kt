/*
 * Turns a StateFlow of UiState into a Flow of Boolean carrying each state's hasDebt flag, by
 * collecting the source through a mapping collector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

@Suppress("ClassName")
class EarnAutoSubscribeHasDebtFlow(
    private val source: kotlinx.coroutines.flow.StateFlow<com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // This call does not finish by itself, because collecting a StateFlow only ends when the
        // coroutine is cancelled.
        source.collect(EarnAutoSubscribeHasDebtFlowCollector(collector))
    }
}
