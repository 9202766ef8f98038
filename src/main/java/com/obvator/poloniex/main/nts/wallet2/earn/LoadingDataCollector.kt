package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that extracts and forwards the loading state from UI state updates.
 *
 * This collector takes UI state emissions and forwards only the loading status
 * to the downstream flow collector, effectively transforming a complex state object
 * into a simple boolean representing the loading state.
 *
 * @param downstream The downstream flow collector that will receive the extracted boolean values
 */
class LoadingDataCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<WalletEarnNewViewModel.UiState> {

    /**
     * Processes a UI state emission by extracting the loading state.
     *
     * @param value The incoming UI state object
     */
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        // The same boolean is forwarded again when a new UiState differs only in other fields.
        // Downstream consumers should tolerate repeated values.
        downstream.emit(value.loadingData)
    }
}
