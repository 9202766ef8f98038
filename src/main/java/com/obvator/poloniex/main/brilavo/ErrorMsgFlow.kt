/*
 * Turns the home UiState stream into a stream of its nullable error message.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ErrorMsgFlow(private val source: StateFlow<BrilavoHomeViewmodel.UiState>) :
    Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call opens its own subscription to source, so two collectors each receive
        // every message independently.
        source.collect {
            collector.emit(it.errorMsg)
        }
    }
}
