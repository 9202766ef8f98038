package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the address error flag of each received UI state. */
class ChainAddressErrorCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a UiState; any other type throws ClassCastException here.
        value as NewAddressVM.UiState
        collector.emit(value.hasChainAddressError)
    }
}
