/*
 * Forwards a failed whitelist update to the view model's addressRequests channel as a failed
 * PoloResult.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.PoloResult

/**
 * Sends a failed whitelist update to addressRequests.
 */
internal class WhitelistFlagErrorSender(
    private val viewModel: AddressOnChainViewModel
) {
    suspend fun run(err: Throwable) {
        // The error itself travels inside the result, unchanged.
        viewModel.addressRequests.send(PoloResult.failure(err))
    }
}
