package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

/**
 * Error handler for the 30-verified-to-forever stream; errors are ignored.
 */
internal class AddressForeverVerifiedErrorHandler {
    /**
     * Swallowing the error lets the observer's run() return normally instead of throwing.
     */
    suspend fun run(err: Throwable) {
        // no-op
    }
}
