/*
 * Maps each overview UI state update to its balance text.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

fun initObserverMap10(uiState: StateFlow<WalletOverviewNewViewModel.UiState>) =
    uiState.map { it.balanceText }
