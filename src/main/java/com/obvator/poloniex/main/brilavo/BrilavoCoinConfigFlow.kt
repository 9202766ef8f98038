/*
 * Projects the shared home UiState stream onto its nullable coin config field, and emits once for
 * every state update.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfig
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BrilavoCoinConfigFlow(private val source: StateFlow<BrilavoHomeViewmodel.UiState>) :
    Flow<BrilavoCoinConfig?> {
    override suspend fun collect(collector: FlowCollector<BrilavoCoinConfig?>) {
        // StateFlow collection never completes, so this call suspends until the collector's
        // coroutine is cancelled.
        source.collect {
            collector.emit(it.brilavoCoinConfig)
        }
    }
}
