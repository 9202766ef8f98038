/*
 * Sends a failed whitelist request to the toast channel as a failed String result.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.PoloResult

suspend fun AddressInnerViewModel.onAddressWhitelistedError(e: Throwable) {
    toastChannel.send(PoloResult.failure<String>(e))
}
