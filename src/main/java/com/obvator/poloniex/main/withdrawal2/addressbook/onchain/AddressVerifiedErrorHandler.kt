package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

/**
 * Handles errors from the UPDATE_ADDRESS_VERIFIED stream.
 */
internal class AddressVerifiedErrorHandler {
    /**
     * Swallowing the error lets the observer's run() return normally instead of throwing.
     */
    suspend fun run(error: Throwable) {
        // Errors are ignored.
    }
}
