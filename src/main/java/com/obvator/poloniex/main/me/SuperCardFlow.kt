/*
 * Turns the screen's UI state flow into a flow of super card info; each collect subscribes to the
 * state through SuperCardFlowCollector's filter.
 */
package com.obvator.poloniex.main.me

import com.velrivex.poloniex.domain.model.SuperCardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class SuperCardFlow(
    private val source: StateFlow<MeVM.UiState>
): Flow<SuperCardInfo> {
    override suspend fun collect(collector: FlowCollector<SuperCardInfo>) {
        source.collect(SuperCardFlowCollector(collector))
    }
}
