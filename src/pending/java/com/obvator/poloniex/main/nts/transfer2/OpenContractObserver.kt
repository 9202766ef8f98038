/*
 * Passes each change of hasOpenContract to OpenContractHandler, starting with the current value.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class OpenContractObserver(private val fragment: TransferFragment) {

    suspend fun run() {
        val state = (fragment.viewModel as TransferViewModel).state
        OpenContractFlow(state)
                .distinctUntilChanged()
                .collectLatest(OpenContractHandler(fragment)::invoke)
    }
}
