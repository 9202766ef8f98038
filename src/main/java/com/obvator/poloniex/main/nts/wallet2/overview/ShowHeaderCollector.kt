/*
 * Maps every UiState it receives to its showHeader flag and forwards that Boolean to the
 * downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

internal class ShowHeaderCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WalletOverviewNewViewModel.UiState> {
    override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
        downstream.emit(value.showHeader)
    }
}
