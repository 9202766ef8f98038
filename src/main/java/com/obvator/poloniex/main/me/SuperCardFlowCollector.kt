/*
 * Filters UI state emissions, passing each non-null superCardInfo downstream and dropping states
 * without one, so downstream never receives null.
 */
package com.obvator.poloniex.main.me

import com.velrivex.poloniex.domain.model.SuperCardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SuperCardFlowCollector(
    private val downstream: FlowCollector<SuperCardInfo>
): FlowCollector<MeVM.UiState> {
    override suspend fun emit(value: MeVM.UiState) {
        value.superCardInfo?.let {
            downstream.emit(it)
        }
    }
}
