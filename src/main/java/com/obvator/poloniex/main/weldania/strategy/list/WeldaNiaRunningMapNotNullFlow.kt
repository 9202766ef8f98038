/*
 * Exposes a UI-state StateFlow as a Flow of its non-null symbolInfo values by wrapping each
 * caller's collector.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WeldaNiaRunningMapNotNullFlow(
    private val source: StateFlow<WeldaNiaViewModel.UiState>,
) : Flow<SymbolInfo> {
    override suspend fun collect(collector: FlowCollector<SymbolInfo>) {
        // Collecting a StateFlow never completes, so this call suspends until the calling
        // coroutine is cancelled.
        source.collect(WeldaNiaRunningMapNotNullCollector(collector))
    }
}
