package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector to transform [WalletEarnNewViewModel.UiState] emissions to emit only the showAmount boolean value.
 *
 * This is a chained collector that takes a [FlowCollector] for Boolean values,
 * extracts only the showAmount property from the UI state, and forwards it to the downstream collector.
 *
 * @param downstream The downstream [FlowCollector] that will receive Boolean values
 */
class ShowAmountCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<WalletEarnNewViewModel.UiState> {

    /**
     * Processes a UI state emission by extracting the showAmount value
     * and passing it to the downstream collector.
     *
     * @param value The UI state to process
     */
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        // UiState updates that leave showAmount unchanged still emit, so the downstream collector
        // can receive the same boolean twice in a row.
        downstream.emit(value.showAmount)
    }
}
