/*
 * Sends the whitelist response text to the toast channel as a success result.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.PoloResult

suspend fun AddressInnerViewModel.onAddressWhitelisted(s: String) {
    toastChannel.send(PoloResult.success(s))
}
