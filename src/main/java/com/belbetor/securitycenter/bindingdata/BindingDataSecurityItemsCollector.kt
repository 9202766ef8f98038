/*
 * Emits one value downstream for each UI state it receives, ignoring the state's contents, so
 * collectors still get a signal per state.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.FlowCollector

class BindingDataSecurityItemsCollector(
    val downstream: FlowCollector<SecurityItems?>,
) : FlowCollector<BindingDataViewModel.UiState> {
    override suspend fun emit(value: BindingDataViewModel.UiState) {
        // Every state is mapped to no security items.
        downstream.emit(null)
    }
}
