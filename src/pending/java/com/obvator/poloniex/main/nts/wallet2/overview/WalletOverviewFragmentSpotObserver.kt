/*
 * Collects the view model's spotFlow and hands each withdraw event to the withdraw event handler;
 * collectLatest cancels an unfinished handling when a newer event arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.collectLatest

class WalletOverviewFragmentSpotObserver(val fragment: WalletOverviewFragment) {

    suspend fun observe() {
        (fragment.viewModel as WalletOverviewNewViewModel).spotFlow.collectLatest {
            WalletOverviewFragmentWithdrawHtxEventHandler(fragment).invoke(it)
        }
    }
}
