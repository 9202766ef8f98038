/*
 * Derives the balance visibility flag from each overview UI state emission.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

fun initObserverMap1(uiState: StateFlow<WalletOverviewNewViewModel.UiState>) =
    uiState.map { it.showBalance }
