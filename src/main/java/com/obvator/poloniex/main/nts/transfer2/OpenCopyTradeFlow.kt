/*
 * Runs the copy-trading open request from the view model's futureManager as a coroutine flow, with
 * the loading dialog shown while subscribed. Emitted values go to OpenCopyTradeSuccessHandler and
 * errors go to OpenCopyTradeErrorHandler.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asFlow

class OpenCopyTradeFlow(private val fragment: TransferFragment) {

    suspend fun run() {
        val viewModel = fragment.viewModel
        // flowOn(Dispatchers.IO) moves only the upstream Rx subscription onto IO, so the catch and
        // collect handlers run in the caller's context.
        viewModel.futureManager.openFutureRalvoVoFunction()
            .doOnSubscribe { viewModel.showLoadingDialog() }
            .doFinally { viewModel.hideLoadingDialog() }
            .asFlow()
            .flowOn(Dispatchers.IO)
            .catch { e ->
                OpenCopyTradeErrorHandler(fragment).handle(e)
            }
            .collect {
                OpenCopyTradeSuccessHandler(fragment).handle(it)
            }
    }
}
