/*
 * Adapts a collector of security UI states into one that receives only each state's last login
 * history item, which may be null.
 */
package com.belbetor.securitycenter.security

import com.velrivex.poloniex.domain.model.LoginHistoryItem
import kotlinx.coroutines.flow.FlowCollector

internal class LastLoginHistoryCollector(
    private val downstream: FlowCollector<LoginHistoryItem?>
) : FlowCollector<SecurityViewModel.UiState> {
    override suspend fun emit(value: SecurityViewModel.UiState) {
        downstream.emit(value.lastLoginHistory)
    }
}
