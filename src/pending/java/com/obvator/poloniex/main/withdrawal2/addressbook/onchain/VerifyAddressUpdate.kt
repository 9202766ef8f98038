/*
 * Sends an update to an address's verification setting, built from the view model's selectedIndex
 * and addressCount, so both must be set first. Errors are only logged, and each result goes to
 * fetchRequests.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.apis.address.UpdateVerifyAddressRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun AddressOnChainViewModel.requestUpdateVerifyAddress(authToken: String?) {
    ntsRepository.updateVerifiedAddress(
        UpdateVerifyAddressRequest(authToken, selectedIndex, addressCount)
    ).asFlow().catch { e ->
        Timber.d("updateVerifyAddress error = $e")
    }.collectLatest {
        fetchRequests.j(it)
    }
}
