/*
 * Loads a page of on-chain addresses for the current currency and stores it in the view model
 * state. Each row gets a display network name before the page is merged, and load-more is
 * re-enabled from the page size.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

suspend fun AddressOnChainViewModel.fetchAddressListFromServer(isLoadMore: Boolean) {
    val currencyId = currency?.currencyId
    Timber.d("hcc fetchAddressList = $currencyId")
    // The query leaves out the OMNI chain; when currency is null, both currencyId and blockchains
    // are null.
    ntsRepository.queryAddresses(
        AddressQueryItem(
            offset = startOffset,
            currencyId = currencyId,
            verifyAddress = verifyAddress,
            total = endOffset,
            type = 0,
            size = maxAddressCount,
            blockchains = currency?.blockchains?.filter { data -> "OMNI" != data.blockchain }
                ?.map { data -> data.blockchain }
        )
    ).asFlow().catch {
        // Only API errors produce a toast; any other error ends the flow silently.
        if (it is ApiException) {
            val errorCode = it.errorCode.toInt()
            val errorMsg = it.message
            sendErrorToast(errorCode, errorMsg)
        }
    }.collectLatest { addressList ->
        addressList.forEach {
            // The lookup matches selectedAddress, not the query currency, and repeats for every
            // row.
            val currency = currencyManager.currencies.toList().firstOrNull { data ->
                data.currency == this@fetchAddressListFromServer.selectedAddress
            }
            val blockchain = currency?.blockchains?.firstOrNull { data ->
                data.blockchain == it.network
            }
            if (blockchain != null) {
                it.displayNetWork =
                    "${blockchain.blockchainFullName}(${blockchain.blockchainDisplayName})"
            }
        }

        val newList = if (isLoadMore) {
            // The new page goes after the rows already shown.
            state.value.addressList + addressList
        } else {
            addressList
        }
        mutableState.update {
            it.copy(addressList = newList)
        }
        // Exactly 20 rows means more may follow; for example, a page of 12 turns load-more off.
        securityRequests.setLoadMoreEnabled(addressList.size == 20)
    }
}
