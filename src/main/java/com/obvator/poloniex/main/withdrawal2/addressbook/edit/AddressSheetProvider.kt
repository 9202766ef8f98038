/*
 * A no-argument function that builds a bottom sheet for the edit fragment. Mode 0 gives a delete
 * sheet whose confirmed ids go to deleteAddress, and any other mode gives a whitelist update sheet
 * that calls updateWhitelistAddress.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet

class AddressSheetProvider(
    val fragment: AddressBookEditFragment,
    val mode: Int
) : () -> Any {

    /**
     * Each call builds a new sheet, and requireContext throws if the fragment is detached.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                AddressDeleteBottomSheet(
                    fragment.requireContext(),
                    { ids: List<String> ->
                        fragment.deleteAddress(ids)
                    }
                )
            }
            else -> {
                WhitelistAddressUpdateBottomSheet(fragment.requireContext(), { ids: List<String> ->
                    fragment.updateWhitelistAddress(ids)
                })
            }
        }
    }
}
