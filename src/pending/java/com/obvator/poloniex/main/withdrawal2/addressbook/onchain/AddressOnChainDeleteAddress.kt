/*
 * Runs a batch request for the ids and routes its result or error to the delete handlers.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun AddressOnChainViewModel.runDeleteAddress(ids: List<Int>) {
    // Snapshot so the result handler gets the ids as they were at the call.
    val idsCopy = ids.toList()
    ntsRepository.queryBalancesBatch(ids).asFlow().catch {
        deleteAddressError(it)
    }.collectLatest { itSuccess ->
        deleteAddressResult(idsCopy, itSuccess)
    }
}
