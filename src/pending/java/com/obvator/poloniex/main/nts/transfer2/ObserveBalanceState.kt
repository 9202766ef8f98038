/*
 * Renders every distinct value that BalanceStateMapFlow yields from the view model state until the
 * caller is cancelled.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun TransferFragment.observeBalanceState() {
    BalanceStateMapFlow(viewModel.state)
        .distinctUntilChanged()
        .collectLatest { render(it) }
}
