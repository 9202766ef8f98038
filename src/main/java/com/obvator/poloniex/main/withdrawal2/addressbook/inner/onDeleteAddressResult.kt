/*
 * Sends the deleted address ids through the error channel, wrapped as a success result.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.PoloResult

suspend fun AddressInnerViewModel.onDeleteAddressResult(idsToDelete: List<Int>, s: String) {
    errorChannel.send(PoloResult.success(idsToDelete))
}
