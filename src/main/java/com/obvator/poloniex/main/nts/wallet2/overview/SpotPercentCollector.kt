/*
 * Maps every UiState to its spotPercent text, turning null into an empty string, and forwards it
 * to the downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

internal class SpotPercentCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<WalletOverviewNewViewModel.UiState> {
    override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
        downstream.emit(value.spotPercent.orEmpty())
    }
}
