/*
 * Turns a StateFlow of UiState into a Flow of Boolean carrying openRedemption, by collecting the
 * source through a collector that drops unset values.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

@Suppress("ClassName")
class EarnAutoSubscribeOpenRedemptionFlow(
    private val source: kotlinx.coroutines.flow.StateFlow<com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetViewModel.UiState>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // Until openRedemption is set, the collector receives nothing.
        source.collect(EarnAutoSubscribeOpenRedemptionFlowCollector(collector))
    }
}
