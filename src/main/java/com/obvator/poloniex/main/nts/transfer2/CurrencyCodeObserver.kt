/*
 * Keeps the asset name field in step with the state's currency code and skips repeated codes.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CurrencyCodeObserver(private val fragment: TransferFragment) {

    suspend fun run() {
        // The cast throws unless the fragment's viewModel is a TransferViewModel.
        val state = (fragment.viewModel as TransferViewModel).state
        CurrencyCodeFlow(state)
                .distinctUntilChanged()
                .collectLatest(CurrencyCodeHandler(fragment)::invoke)
    }
}
