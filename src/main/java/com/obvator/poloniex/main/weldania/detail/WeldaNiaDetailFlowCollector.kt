/*
 * Filters UI states for WeldaNiaDetailFlow. Each non-null detail is emitted to the wrapped
 * collector, and each emit suspends until that collector has handled it.
 */
package com.obvator.poloniex.main.weldania.detail

import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.obvator.poloniex.main.weldania.WeldaNiaDetailVM
import kotlinx.coroutines.flow.FlowCollector

class WeldaNiaDetailFlowCollector(
    private val downstream: FlowCollector<WeldaNiaDetail>,
) : FlowCollector<WeldaNiaDetailVM.UiState> {
    // Forwards only states that carry a detail
    override suspend fun emit(value: WeldaNiaDetailVM.UiState) {
        value.weldaNiaDetail?.let { downstream.emit(it) }
    }
}
