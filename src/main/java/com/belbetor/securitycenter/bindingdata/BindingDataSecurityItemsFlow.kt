/*
 * Adapts the view model's state flow into a flow of SecurityItems by routing each state through
 * BindingDataSecurityItemsCollector, giving one downstream value per source state.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.poloniex.domain.model.SecurityItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BindingDataSecurityItemsFlow(
    val source: StateFlow<BindingDataViewModel.UiState>,
) : Flow<SecurityItems?> {
    override suspend fun collect(collector: FlowCollector<SecurityItems?>) {
        source.collect(BindingDataSecurityItemsCollector(collector))
    }
}
