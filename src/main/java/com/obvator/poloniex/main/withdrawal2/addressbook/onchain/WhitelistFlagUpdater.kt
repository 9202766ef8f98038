/*
 * Sends one whitelist update for a list of address ids through the view model's repository. Each
 * id is paired with a true flag, and the list is packed with the auth token. Errors go to
 * WhitelistFlagErrorSender and emitted strings go to WhitelistFlagSuccessSender, and both post to
 * addressRequests.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * Marks the given address ids as whitelisted through
 * ntsRepository.updateAddresses(...) and reports the outcome to addressRequests.
 */
internal class WhitelistFlagUpdater(
    private val ids: List<Int>,
    private val viewModel: AddressOnChainViewModel,
    private val authToken: String
) {
    suspend fun run() {
        // Example: ids [4, 7] become [IdAndWhiteListItem(4, true), IdAndWhiteListItem(7, true)].
        // An empty ids list still yields an update with an empty list.
        val updateList = ids.mapTo(mutableListOf()) {
            IdAndWhiteListItem(it, true)
        }
        val updateItem = AddressUpdateItem(updateList, authToken)
        // catch comes before collectLatest, so it only handles errors from the repository stream.
        // A failure thrown inside the success sender is not passed to the error sender.
        // collectLatest cancels a pending success send when a newer value arrives.
        viewModel.ntsRepository
            .updateAddress(updateItem)
            .asFlow()
            .catch { err ->
                WhitelistFlagErrorSender(viewModel).run(err)
            }
            .collectLatest { successString ->
                WhitelistFlagSuccessSender(viewModel).run(successString)
            }
    }
}
