/*
 * Turns a stream of login UI states into their oauthUrl strings, one for each state.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** map: [LoginViewModel.UiState] → строка [LoginViewModel.UiState.oauthUrl]. */
internal class ObserveData6Map(
    private val source: Flow<LoginViewModel.UiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A null oauthUrl becomes an empty string, although observeOauthUrl filters out nulls
        // before this.
        source.collect { collector.emit(it.oauthUrl.orEmpty()) }
    }
}
