/*
 * Maps the home UiState stream to its nullable loading flag.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShowLoadingFlow(private val source: StateFlow<BrilavoHomeViewmodel.UiState>) :
    Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // StateFlow conflates, so a quick true-then-false update can reach a slow collector as
        // only the later value.
        source.collect {
            collector.emit(it.showLoading)
        }
    }
}
