/*
 * Turns a StateFlow of UiState into a Flow of the non-null haveLogin values by collecting the
 * source through HaveLoginCollector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HaveLoginFlow(private val source: StateFlow<UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HaveLoginCollector(collector))
    }
}
