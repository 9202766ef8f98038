/*
 * Maps a MeVM.UiState stream to its login flag; each collect re-subscribes to the source through a
 * LoginStateFlowCollector.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFlow(private val source: Flow<MeVM.UiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoginStateFlowCollector(collector))
    }
}
