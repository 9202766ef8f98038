/*
 * Loads withdrawal addresses from the repository, filtered by the view model's verifyAddress flag
 * and search keyword, and stores them in the view model's state. Each address gets a display
 * network label taken from the matching blockchain of the selected currency. An address whose
 * network matches no blockchain keeps its label. With loadMore the results are appended to the
 * list; otherwise they replace it. The page-size check is then passed to addressListChannel.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

private suspend fun fetchAddressListFlow(
    viewModel: AddressInnerViewModel,
    loadMore: Boolean
) {
    with(viewModel) {
        newTradeSystemRepository.getWithdrawalAddresses(
            AddressQueryItem(
                limit = pageSize,
                verifyAddress = verifyAddress,
                currency = searchKeyword,
                network = null,
                page = 1,
                addressCount = addressCount
            )
        ).asFlow()
            .catch {
                // Only an ApiException leads to a toast. Any other error ends the flow silently,
                // and the state is not updated.
                if (it is ApiException) {
                    val code = it.errorCode.toInt()
                    val message = it.message
                    viewModelScope.launch { sendErrorToast(viewModel, code, message) }
                }
            }.collectLatest { addresses ->
                addresses.forEach { address ->
                    currencyManager.currencyList.toList()
                        .find { it.currency == viewModel.selectedCurrency }
                        ?.blockchains?.find { it.blockchain == address.network }
                        ?.let { item ->
                            address.setDisplayNetWork("${item.blockchainFullName}(${item.blockchainDisplayName})")
                        }
                }

                val list = state.value.addressList
                // With loadMore the new addresses go after the current list. Otherwise they
                // replace it.
                val finalList = if (loadMore) {
                    list + addresses
                } else addresses

                mutableState.update {
                    it.copy(addressList = finalList)
                }

                // The value passed is true only when exactly 20 addresses came back: 20 gives
                // true, 19 gives false.
                addressListChannel.j(addresses.size == 20)
            }
    }
}
