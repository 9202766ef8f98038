/*
 * Reports a successful deletion to the view model's verifyRequests channel as a PoloResult holding
 * the id list supplied at construction.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.PoloResult

/**
 * Sends success -> sends `PoloResult.success(idsToDelete)` to verifyRequests.
 */
internal class DeleteSuccessSender(
    private val viewModel: AddressOnChainViewModel,
    private val idsToDelete: List<Int>
) {
    suspend fun run(successString: String) {
        // Receivers get the ids given at construction, not the response string.
        viewModel.verifyRequests
            .send(PoloResult.success(idsToDelete))
    }
}
