/*
 * Collects the view model's futuresFlow and opens security verification for each SecurityItems
 * value; collectLatest cancels an unfinished handler call when a newer value arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.collectLatest

class WalletOverviewFragmentFuturesObserver(val fragment: WalletOverviewFragment) {

    suspend fun observe() {
        (fragment.viewModel as WalletOverviewNewViewModel).futuresFlow.collectLatest {
            WalletOverviewFragmentSecurityVerifyHandler(fragment).invoke(it)
        }
    }
}
