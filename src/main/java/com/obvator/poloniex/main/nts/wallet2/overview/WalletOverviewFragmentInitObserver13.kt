package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.collectLatest

/**
 * The cast throws ClassCastException unless viewModel is a WalletOverviewNewViewModel.
 */
suspend fun WalletOverviewFragment.initObserver13() {
    val walletViewModel = viewModel as WalletOverviewNewViewModel
    walletViewModel.earnFlow.collectLatest {
    }

}
