/*
 * Receives each result from the address-verified stream, holding a reference to the view model.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

/**
 * Collects UPDATE_ADDRESS_VERIFIED events.
 */
internal class AddressVerifiedCollector(
    private val viewModel: AddressOnChainViewModel
) {
    suspend fun run(result: Any?) {
    }
}
