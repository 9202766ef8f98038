/*
 * Derives a flow of each UI state's EVM list.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.EvmBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class EvmListFlow(private val remoteSource: StateFlow<NewAddressVM.UiState>) : Flow<List<EvmBean>> {
    override suspend fun collect(collector: FlowCollector<List<EvmBean>>) {
        // Each call wraps the downstream collector afresh, and it suspends until cancelled because
        // StateFlow collection never completes.
        remoteSource.collect(EvmListCollector(collector))
    }
}
