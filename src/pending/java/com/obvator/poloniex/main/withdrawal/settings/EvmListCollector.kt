package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.EvmBean
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the EVM list of each received UI state. */
class EvmListCollector<T>(
    private val collector: FlowCollector<List<EvmBean>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a UiState; otherwise this cast throws ClassCastException.
        value as NewAddressVM.UiState
        collector.emit(value.evmList)
    }
}
