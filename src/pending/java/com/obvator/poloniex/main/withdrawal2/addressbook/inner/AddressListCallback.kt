/*
 * Turns one-argument results from the address-list sheets into view model calls, chosen by the
 * kind fixed at construction. The calls cover whitelist-flag removal, a list refresh and deletion.
 * Any unnamed kind shows a delete-success toast and then refetches the list.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class AddressListCallback(private val fragment: AddressInnerFragment, private val kind: Int) :
    (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) = when (kind) {
        UPDATE_CALLBACK -> {
            // The element type is erased, so a List holding other types passes this cast and fails
            // only where its items are read.
            val ids = p1 as List<Int>
            fragment.viewModel.removeAddressWhitelistedFlag(ids)
        }
        REFRESH_CALLBACK -> {
            val list = p1 as String
            fragment.viewModel.fetchAddressList(false)
        }
        DELETE_CALLBACK -> {
            val ids = p1 as List<Int>
            fragment.viewModel.deleteAddress(ids)
        }
        else -> {
            // This branch is reached by any kind other than 0, 1 or 2, and p1 must still be a
            // List.
            val ids = p1 as List<Int>
            PoloToast.show(
                fragment.requireContext(),
                fragment.getString(R.string.address_delete_success),
                iconId = R.drawable.ic_circled_success
            )
            fragment.viewModel.fetchAddressList(false)
        }
    }

    companion object {
        const val UPDATE_CALLBACK = 0
        const val DELETE_CALLBACK = 1
        const val REFRESH_CALLBACK = 2
    }
}
