/*
 * Exposes the last login history item of a state flow of security UI states as its own flow; each
 * collection wraps the downstream collector in a LastLoginHistoryCollector.
 */
package com.belbetor.securitycenter.security

import com.velrivex.poloniex.domain.model.LoginHistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LastLoginHistoryFlow(
    private val source: StateFlow<SecurityViewModel.UiState>
) : Flow<LoginHistoryItem?> {
    override suspend fun collect(collector: FlowCollector<LoginHistoryItem?>) {
        source.collect(LastLoginHistoryCollector(collector))
    }
}
