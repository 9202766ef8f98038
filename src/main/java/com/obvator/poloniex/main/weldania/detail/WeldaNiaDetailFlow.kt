/*
 * Adapts a StateFlow of detail-screen UI state into a plain Flow of WeldaNiaDetail by passing each
 * collected state to WeldaNiaDetailFlowCollector, which drops states without a detail.
 */
package com.obvator.poloniex.main.weldania.detail

import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WeldaNiaDetailFlow(
    private val source: StateFlow<WeldaNiaDetailVM.UiState>,
) : Flow<WeldaNiaDetail> {
    override suspend fun collect(collector: FlowCollector<WeldaNiaDetail>) {
        // Because a StateFlow never completes, this call returns only when the collecting
        // coroutine is cancelled.
        source.collect(WeldaNiaDetailFlowCollector(collector))
    }
}
