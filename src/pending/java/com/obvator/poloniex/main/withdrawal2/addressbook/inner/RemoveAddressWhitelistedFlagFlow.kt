/*
 * Sends an update for one withdrawal address through the repository and reports the outcome on the
 * view model's toastChannel. A caught error is sent as PoloResult.failure, and each emitted value
 * as PoloResult.success.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * 移除地址的白名单标记，结果发送到 toastChannel
 */
private suspend fun removeAddressWhitelistedFlagFlow(
    viewModel: AddressInnerViewModel, request: AddressUpdateItem
) {
    with(viewModel) {
        newTradeSystemRepository.updateWithdrawalAddress(request)
            .asFlow()
            .catch {
                // Flow catch only sees upstream errors, so an exception thrown by the send in
                // collectLatest is not handled here.
                toastChannel.send(PoloResult.failure(it))
            }
            .collectLatest {
                toastChannel.send(PoloResult.success(it))
            }
    }
}
