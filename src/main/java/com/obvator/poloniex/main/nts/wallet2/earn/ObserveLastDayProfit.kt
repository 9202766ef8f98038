/*
 * Emits the last-day profit text of each UI state, with null turned into an empty string.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

fun observeLastDayProfit(uiState: StateFlow<WalletEarnNewViewModel.UiState>): Flow<String> {
    return uiState.map { it.lastDayProfit.orEmpty() }
}
