/*
 * Builds an AddressAddItem from the entered address and submits it through ntsRepository, with the
 * outcome passed to onResult. The Rx result is collected as a Flow, where an error becomes a
 * failure and each emitted value becomes a success.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.repository.address.AddressAddItem
import com.velrivex.poloniex.domain.model.repository.address.AddressType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun NewAddressVM.submitNewAddress(request: NewAddressVM.Address, authToken: String, type: Int, accountType: Int, verificationExemptType: Int, onResult:  (PoloResult<String>) -> Unit) {
    // DeFi addresses carry neither currency, blockchain nor memo
    val addressAddItem = AddressAddItem(
        address = request.address.orEmpty(),
        whitelisted = request.whitelisted,
        currencyId = if (AddressType.DEFI_ADDRESS != request.addressType && 0 == type) {
            // For a non-DeFi entry with type 0, a coin address sends its currency id, or -1 when
            // no currency is set, and any other address type sends -1.
            if (AddressType.COIN_ADDRESS == request.addressType) request.currency?.currencyId ?: -1
            else -1
        } else {
            // DeFi entries and any nonzero type send no currency id.
            null
        },
        universalAddress = request.addressType.value,
        network = if (AddressType.DEFI_ADDRESS != request.addressType && 0 == type) request.blockChain else null,
        memo = if (AddressType.DEFI_ADDRESS == request.addressType) null else request.memo,
        remark = request.remark,
        authToken = authToken,
        type = type,
        accountType = accountType,
        verificationExemptType = verificationExemptType
    )

    // catch sits upstream of collectLatest, so errors thrown inside onResult are not turned into
    // failures here.
    ntsRepository.addAddress(addressAddItem)
        .asFlow()
        .catch { onResult(PoloResult.failure(it)) }
        .collectLatest { onResult(PoloResult.success(it)) }
}
