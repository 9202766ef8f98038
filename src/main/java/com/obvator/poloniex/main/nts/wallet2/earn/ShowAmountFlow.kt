package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A custom [Flow] implementation that transforms [WalletEarnNewViewModel.UiState] updates
 * to emit only the showAmount boolean values.
 *
 * This flow takes a source flow of UI states and chains a custom collector
 * that extracts only the showAmount property.
 *
 * @param remoteSource The source [StateFlow] providing UI state updates
 */
class ShowAmountFlow(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<Boolean> {

    /**
     * Collects from the remote source using a custom collector
     * that transforms UI state values to boolean showAmount values.
     *
     * @param collector The downstream [FlowCollector] that will receive Boolean values
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collecting a StateFlow never completes normally. The collector gets the current
        // showAmount immediately, then later values, until its coroutine is cancelled.
        remoteSource.collect(ShowAmountCollector(collector))
    }
}
