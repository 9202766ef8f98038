/*
 * Requests the verified-address update for currentIndex and selectedIndex, converting the Rx
 * result to a Flow and forwarding each value to withdrawalChannel.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.apis.address.UpdateVerifyAddressRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun AddressInnerViewModel.emitUpdateVerifyAddress(authToken: String?) {
    // Failures are only logged, so nothing reaches withdrawalChannel, and trySend ignores any
    // value the channel refuses.
    newTradeSystemRepository.updateVerifiedAddress(
        UpdateVerifyAddressRequest(authToken, currentIndex, selectedIndex)
    )
        .asFlow()
        .catch { e ->
            Timber.d("updateVerifyAddress error = $e")
        }
        .collectLatest { withdrawalChannel.trySend(it) }
}
