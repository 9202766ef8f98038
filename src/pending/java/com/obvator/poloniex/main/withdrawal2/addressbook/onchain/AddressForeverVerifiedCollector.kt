package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems

/**
 * Collects events from the 30-verified-to-forever stream and passes
 * successful results on to the view model.
 */
internal class AddressForeverVerifiedCollector(
    private val viewModel: AddressOnChainViewModel
) {
    /**
     * A fresh listener is built for each result; failures never reach it.
     */
    suspend fun run(result: PoloResult<SecurityItems>) {
        result.onSuccess(
            ScrollChangeListener(viewModel, 2)
        )
    }
}
