package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Equal texts are emitted again when other UiState fields change, since nothing here removes
 * duplicates.
 */
fun initObserverMap11(uiState: StateFlow<WalletOverviewNewViewModel.UiState>) =
    uiState.map { it.secondaryBalanceText }
