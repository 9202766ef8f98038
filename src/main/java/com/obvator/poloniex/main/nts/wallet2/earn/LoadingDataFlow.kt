package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A custom flow implementation that transforms UI state updates into loading state updates.
 *
 * This flow collects from the remote source of UI state updates and maps it to a flow
 * that emits only the loading state as boolean values.
 *
 * @param remoteSource The source StateFlow providing UI state updates
 */
class LoadingDataFlow(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<Boolean> {

    /**
     * Collects UI state updates from the remote source and transforms them to loading state updates.
     *
     * @param collector The downstream flow collector that will receive the extracted loading states
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // StateFlow collection never completes, so this call suspends until the collecting
        // coroutine is cancelled. A new collector first receives the current state's loading flag.
        remoteSource.collect(LoadingDataCollector(collector))
    }
}
