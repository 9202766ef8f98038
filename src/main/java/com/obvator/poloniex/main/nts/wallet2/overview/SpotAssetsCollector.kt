/*
 * Maps every UiState to its spotAssets text, turning null into an empty string, and forwards it to
 * the downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

internal class SpotAssetsCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<WalletOverviewNewViewModel.UiState> {
    override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
        downstream.emit(value.spotAssets.orEmpty())
    }
}
