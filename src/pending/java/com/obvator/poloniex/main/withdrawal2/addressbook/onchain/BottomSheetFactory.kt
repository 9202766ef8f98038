/*
 * Creates the bottom sheet the fragment asks for. Selector 0 gives the whitelist update sheet and
 * any other value the delete sheet, each reporting back through a ResultSuccessHandler tagged 0 or
 * 1.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.obvator.poloniex.main.withdrawal.settings.dialogs.AddressDeleteBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WhitelistAddressUpdateBottomSheet

class BottomSheetFactory(val fragment: AddressOnChainFragment, val selector: Int) : () -> Any {

    override fun invoke(): Any = with(fragment) {
        when(selector) {
            0 -> WhitelistAddressUpdateBottomSheet(requireContext(), ResultSuccessHandler(this,0))
            else -> AddressDeleteBottomSheet(requireContext(), ResultSuccessHandler(this, 1))
        }
    }
}
