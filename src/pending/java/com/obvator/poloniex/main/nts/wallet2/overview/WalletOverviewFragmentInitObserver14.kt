/*
 * Collects auth results from HtxAppAuthCodeHolder. For each result, it copies code and state onto
 * the view model and then calls fetchSecurityItems.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.belbetor.common.HtxAppAuthCodeHolder
import kotlinx.coroutines.flow.collectLatest

suspend fun WalletOverviewFragment.initObserver14() {

    // With collectLatest, the block still running for an earlier result is cancelled when a new
    // result arrives.
    HtxAppAuthCodeHolder.authResultFlow
        .collectLatest {
            (viewModel as WalletOverviewNewViewModel).quoteCurrency = it.code
            (viewModel as WalletOverviewNewViewModel).lastCurrency = it.state
            (viewModel as WalletOverviewNewViewModel).fetchSecurityItems()
        }
}
