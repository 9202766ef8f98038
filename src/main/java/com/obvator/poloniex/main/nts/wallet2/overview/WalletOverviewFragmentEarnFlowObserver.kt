/*
 * Suspends while collecting the earn flow with collectLatest; the cast throws ClassCastException
 * if the fragment's view model is another type.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.collectLatest

suspend fun WalletOverviewFragment.collectEarnFlow() {
    val walletViewModel = viewModel as WalletOverviewNewViewModel
    walletViewModel.earnFlow.collectLatest {
    }

}
