/*
 * Exposes only the auto-switch flag from the earn product UI state, as a Boolean flow.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AutoSwitchFlow(
    val viewModel: StateFlow<SpotEarnProductVM.UiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A StateFlow never completes, so this collect suspends until it is cancelled.
        viewModel.collect {
            collector.emit(it.enableEarnAutoSwitch)
        }
    }
}
