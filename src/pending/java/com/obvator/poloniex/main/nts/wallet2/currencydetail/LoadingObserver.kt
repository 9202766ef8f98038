/*
 * Sends non-null stopRefresh flags from the view model state into a LoadingAction, and
 * collectLatest cancels a pending action when a newer flag arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class LoadingObserver(private val fragment: WalletCurrencyDetailFragment) {

    suspend fun observe() = with(fragment) {
        viewModel.state.loadingFlow()
            .filterNotNull()
            .collectLatest(LoadingAction(fragment)::invoke)
    }

}
