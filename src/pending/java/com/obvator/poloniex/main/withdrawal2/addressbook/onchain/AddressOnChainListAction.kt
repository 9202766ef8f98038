/*
 * Applies list actions of the on-chain address screen, chosen by case id. Cases 0 and 1 take a
 * list of selected address ids. They run removeAddressWhitelistedFlag or deleteAddress in a
 * coroutine in the view model's scope, so the work is cancelled when the view model is cleared.
 * Case 2 reloads the list with isRefresh false. Any other case shows a delete success toast before
 * the same reload.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import androidx.lifecycle.viewModelScope
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import com.obvator.poloniex.R
import kotlinx.coroutines.launch

class AddressOnChainListAction(
    private val fragment: AddressOnChainFragment,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // The unchecked cast assumes a list of ids. An empty list produces an update
                // request with no items.
                val selectAddressIds = p1 as List<Int>
                val viewModel = fragment.viewModel as AddressOnChainViewModel
                // Every selected address is sent with its whitelisted flag cleared
                val item = AddressUpdateItem(
                    selectAddressIds.map { it ->
                        IdAndWhiteListItem(it, false)
                    },
                    "",
                )
                // The request is built before launch, so the coroutine only passes the finished
                // item on.
                viewModel
                    .viewModelScope
                    .launch {
                        removeAddressWhitelistedFlag(viewModel, item)
                    }
            }
            1 -> {
                val selectAddressIds = p1 as List<Int>
                val viewModel = fragment.viewModel as AddressOnChainViewModel
                viewModel
                    .viewModelScope
                    .launch {
                        // The ids go straight to deleteAddress without being wrapped in a request
                        // object.
                        deleteAddress(selectAddressIds, viewModel)
                    }
            }
            2 -> {
                (fragment.viewModel as AddressOnChainViewModel).fetchAddressList(isRefresh = false)
            }
            else -> {
                // The toast uses the fragment's context and strings, so the fragment must be
                // attached when this case runs.
                PoloToast.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.address_delete_success),
                    icon = R.drawable.ic_circled_success
                )
                (fragment.viewModel as AddressOnChainViewModel).fetchAddressList(isRefresh = false)
            }
        }
    }
}
