/*
 * Emits the total assets text of each UI state, giving an empty string where it is null.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

fun observeTotalAssets(uiState: StateFlow<WalletEarnNewViewModel.UiState>): Flow<String> {
    return uiState.map { it.totalAssets.orEmpty() }
}
