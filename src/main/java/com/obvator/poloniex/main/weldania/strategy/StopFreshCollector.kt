/*
 * Forwards the non-null stopFresh flag of each UiState to a Boolean collector and drops states
 * where it is null.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 停止新单变化收集器，用于处理停止新单状态变化。
 */
internal class StopFreshCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        value.stopFresh?.let { downstream.emit(it) }
    }
}
