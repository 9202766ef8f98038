/*
 * Marks the given address ids as whitelisted by pairing each with a true flag and sending them
 * with the auth token in one update request, launched in the view model's scope.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

fun AddressInnerViewModel.addAddressWhitelistedFlag(ids: List<Int>, authToken: String) {
    viewModelScope.launch {
        val list = ArrayList<IdAndWhiteListItem>(ids.size)
        ids.forEach { id ->
            list.add(IdAndWhiteListItem(id, true))
        }
        val item = AddressUpdateItem(list, authToken)
        // The Rx result is collected as a Flow: a failure goes to the whitelist error handler, and
        // each emitted message goes to the success handler.
        ntsRepository.updateAddress(item).asFlow()
                .catch {
                    onAddressWhitelistedError(it)
                }
                .collectLatest { s ->
                    onAddressWhitelisted(s)
                }
    }
}
