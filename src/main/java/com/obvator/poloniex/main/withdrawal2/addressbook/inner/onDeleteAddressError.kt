/*
 * Forwards a delete-address failure to the error channel as a failure result.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.PoloResult

suspend fun AddressInnerViewModel.onDeleteAddressError(e: Throwable) {
    errorChannel.send(PoloResult.failure(e))
}
