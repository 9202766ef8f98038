/*
 * Builds, on each call, either a whitelist-update or a delete bottom sheet on the fragment's
 * context, giving each an AddressListCallback whose kind matches the sheet's action.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet

class BottomSheetFactory(private val fragment: AddressInnerFragment, private val kind: Int) :
    () -> Any {
    override fun invoke() = when (kind) {
        // Any kind other than UPDATE, not just DELETE, yields the delete sheet.
        UPDATE -> WhitelistAddressUpdateBottomSheet(
            fragment.requireContext(),
            AddressListCallback(fragment, UPDATE_CALLBACK)
        )
        else -> AddressDeleteBottomSheet(
            fragment.requireContext(),
            AddressListCallback(fragment, DELETE_CALLBACK)
        )
    }

    companion object {
        const val UPDATE = 0
        const val DELETE = 1
    }
}
