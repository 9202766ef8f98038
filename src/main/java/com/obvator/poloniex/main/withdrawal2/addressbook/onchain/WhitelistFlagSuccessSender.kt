/*
 * Forwards the response string of a successful whitelist update to the view model's
 * addressRequests channel.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.PoloResult

/**
 * Sends a successful whitelist update to addressRequests.
 */
internal class WhitelistFlagSuccessSender(
    private val viewModel: AddressOnChainViewModel
) {
    suspend fun run(successString: String) {
        // Success and failure share addressRequests, so receivers tell them apart by the
        // PoloResult state.
        viewModel.addressRequests.send(PoloResult.success(successString))
    }
}
