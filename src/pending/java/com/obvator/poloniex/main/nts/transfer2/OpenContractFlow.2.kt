/*
 * Runs the contract-open request from the view model's futureManager as a coroutine flow. Emitted
 * values go to OpenContractSuccessHandler and errors go to OpenContractErrorHandler.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow

class OpenContractFlow(private val fragment: TransferFragment) {

    suspend fun run() {
        val viewModel = fragment.viewModel
        // shouldShowLoading is set on subscribe and cleared in doFinally, so it resets on
        // completion, error or cancellation.
        viewModel.futureManager.openContract()
            .doOnSubscribe { viewModel.shouldShowLoading.set(true) }
            .doFinally { viewModel.shouldShowLoading.set(false) }
            .asFlow()
            .flowOn(Dispatchers.IO)
            .catch { e ->
                OpenContractErrorHandler(fragment).handle(e)
            }
            .collect {
                OpenContractSuccessHandler(fragment).handle(it)
            }
    }
}
