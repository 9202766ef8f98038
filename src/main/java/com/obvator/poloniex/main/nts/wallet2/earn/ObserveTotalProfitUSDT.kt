/*
 * Emits each UI state's total USDT profit as is, so equal values recur when other fields update.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

fun observeTotalProfitUSDT(uiState: StateFlow<WalletEarnNewViewModel.UiState>): Flow<BigDecimal> {
    return uiState.map { it.totalProfitUSDT }
}
