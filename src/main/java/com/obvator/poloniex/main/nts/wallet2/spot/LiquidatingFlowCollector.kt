/*
 * Forwards each UI state downstream as a Boolean; a null showLiquidatingView becomes false,
 * because only an explicit true passes the comparison.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

class LiquidatingFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<WalletSpotNewViewModel.UiState> {
    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        collector.emit((value.showLiquidatingView == true))
    }
}
