/*
 * Maps the home UiState stream to its nullable stopRefresh flag.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StopRefreshFlow(private val source: StateFlow<BrilavoHomeViewmodel.UiState>) :
    Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // A null flag is passed through as it is; no default replaces it here.
        source.collect {
            collector.emit(it.stopRefresh)
        }
    }
}
