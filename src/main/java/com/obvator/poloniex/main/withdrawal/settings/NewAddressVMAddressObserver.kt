/*
 * Recomputes the save-button flag, memo requirement and address type whenever the address being
 * added changes. It maps the view model's state to addressToAdd, skips repeated values, and writes
 * the derived fields back through mutableState.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.repository.address.AddressType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun NewAddressVM.observeAddressToAdd() {
    state.map { it.addressToAdd }
        .distinctUntilChanged()
        .collectLatest { address ->
            val hasChainAddressError = state.value.hasChainAddressError
            // A payment id (memo) is required when the selected blockchain of the coin uses memos
            val requirePaymentId = (address.addressType == AddressType.COIN_ADDRESS) &&
                    address.currency?.blockchains?.firstOrNull { it.blockchain == address.blockChain }?.isMemoCurrencyType() == true

            mutableState.update { state ->
                state.copy(
                    isSaveButtonEnabled = address.isComplete() && !hasChainAddressError,
                    requirePaymentId = requirePaymentId,
                    addressType = address.addressType,
                )
            }
        }
}
