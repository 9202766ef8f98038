/*
 * Keeps the address adapter in step with the view model's address list: each time the list
 * changes, the loader is hidden and the adapter's items are replaced.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AddressListCollector(private val fragment: WithdrawalSettingsFragment) {

    suspend fun collectAddressList() {
        fragment.viewModel.state
            .map { state -> state.addressList }
            .distinctUntilChanged()
            .collectLatest { addressList ->
                fragment.binding.addressesLoader.hide()
                fragment.addressAdapter.apply {
                    // Clearing before adding replaces the rows rather than appending to them;
                    // notifyDataSetChanged then redraws every row.
                    items.clear()
                    items.addAll(addressList)
                    notifyDataSetChanged()
                }
            }
    }
}
