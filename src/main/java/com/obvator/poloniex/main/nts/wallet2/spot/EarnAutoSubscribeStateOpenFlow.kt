/*
 * Turns a StateFlow of UiState into a Flow of Boolean carrying each state's stateOpen flag, by
 * collecting the source through a mapping collector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

@Suppress("ClassName")
class EarnAutoSubscribeStateOpenFlow(
    private val source: kotlinx.coroutines.flow.StateFlow<com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // This call does not finish by itself while the StateFlow is being collected.
        source.collect(EarnAutoSubscribeStateOpenFlowCollector(collector))
    }
}
