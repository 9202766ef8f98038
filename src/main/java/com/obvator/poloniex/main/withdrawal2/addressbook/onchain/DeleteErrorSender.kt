/*
 * Forwards a deletion failure to the view model's verifyRequests channel, wrapped as a failed
 * PoloResult.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.PoloResult

/**
 * Handles deletion error -> sends `PoloResult.failure(...)` to verifyRequests.
 */
internal class DeleteErrorSender(
    private val viewModel: AddressOnChainViewModel
) {
    suspend fun run(error: Throwable) {
        // The Throwable is passed on as is, so receivers can inspect the actual deletion error.
        viewModel.verifyRequests.send(PoloResult.failure(error))
    }
}
