/*
 * Collects the view model's totalFlow and shows a toast for each pair; collectLatest drops an
 * unfinished handling in favour of the newest pair.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.collectLatest

class WalletOverviewFragmentTotalObserver(val fragment: WalletOverviewFragment) {

    suspend fun observe() {
        (fragment.viewModel as WalletOverviewNewViewModel).totalFlow.collectLatest {
            WalletOverviewFragmentTotalToastHandler(fragment).invoke(it)
        }
    }
}
