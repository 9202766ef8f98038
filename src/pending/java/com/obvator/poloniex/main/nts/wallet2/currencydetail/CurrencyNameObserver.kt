/*
 * Sends non-null currency names from the view model state to the fragment's currencyNameAction,
 * cancelling an unfinished action when a newer name arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class CurrencyNameObserver(private val fragment: WalletCurrencyDetailFragment) {

    suspend fun observe() = with(fragment) {
        viewModel.state.currencyNameFlow()
            .filterNotNull()
            .collectLatest(currencyNameAction())
    }

}
