/*
 * Wraps the view model's state flow so collectors see only the states accepted by
 * BindingDataEmailFilterCollector, in their original order.
 */
package com.belbetor.securitycenter.bindingdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BindingDataEmailFlow(
    val source: StateFlow<BindingDataViewModel.UiState>,
) : Flow<BindingDataViewModel.UiState> {
    override suspend fun collect(collector: FlowCollector<BindingDataViewModel.UiState>) {
        source.collect(BindingDataEmailFilterCollector(collector))
    }
}
