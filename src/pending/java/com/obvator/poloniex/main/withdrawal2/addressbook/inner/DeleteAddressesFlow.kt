/*
 * Deletes withdrawal addresses by id through the repository, sending a failure to
 * deleteAddressError and each emitted result to deleteAddressResult.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

private suspend fun deleteAddressesFlow(
    viewModel: AddressInnerViewModel, ids: List<Int>
) {
    // A separate copy of the ids, made before the request, which is handed on with each result.
    val idList = ids.toList()
    viewModel.newTradeSystemRepository.deleteWithdrawalAddresses(ids)
        .asFlow()
        .catch {
            deleteAddressError(viewModel, it)
        }
        .collectLatest {
            deleteAddressResult(viewModel, idList)
        }
}
