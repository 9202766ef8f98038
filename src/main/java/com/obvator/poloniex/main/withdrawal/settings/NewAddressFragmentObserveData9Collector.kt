package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.repository.address.AddressType
import kotlinx.coroutines.flow.FlowCollector

// Passes the address type of every UI state downstream, skipping states without one.
internal class NewAddressFragmentObserveData9Collector(
    private val downstream: FlowCollector<AddressType>
) : FlowCollector<NewAddressVM.UiState> {
    /**
     * A null type never reaches the handler, so the views set for the last type stay as they are.
     */
    override suspend fun emit(value: NewAddressVM.UiState) {
        val it: AddressType? = value.addressType
        if (it != null) {
            downstream.emit(it)
        }
    }
}
