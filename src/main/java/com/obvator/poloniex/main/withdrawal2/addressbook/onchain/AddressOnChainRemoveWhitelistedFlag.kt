/*
 * Bridges an Rx address update into a flow and reports its outcome to addressRequests as a
 * PoloResult.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun AddressOnChainViewModel.removeWhitelistedFlag(request: AddressUpdateItem) {
    ntsRepository.updateAddress(request).asFlow().catch {
        // Errors are sent as a failure rather than thrown from this suspend function.
        addressRequests.send(PoloResult.failure(it))
    }.collectLatest {
        addressRequests.send(PoloResult.success(it))
    }
}
