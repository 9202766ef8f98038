/*
 * Emits the last-day USDT profit from each UI state, so the value repeats whenever only other
 * state fields change.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

fun observeLastDayProfitUSDT(uiState: StateFlow<WalletEarnNewViewModel.UiState>): Flow<BigDecimal> {
    return uiState.map { it.lastDayProfitUSDT }
}
