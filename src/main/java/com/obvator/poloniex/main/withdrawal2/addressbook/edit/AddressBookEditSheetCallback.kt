/*
 * Case 0 treats target as a PopUp2BottomSheet and dismisses it. Any other case treats target as an
 * AddressBookEditViewModel and stores the payload as its securityItems.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.SecurityItems

class AddressBookEditSheetCallback(
        private val target: Any,
        private val case: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (case) {
            0 -> {
                val bottomSheet = target as PopUp2BottomSheet
                p1 as View
                bottomSheet.dismiss()
            }
            else -> {
                val viewModel = target as AddressBookEditViewModel
                viewModel.securityItems = p1 as SecurityItems
            }
        }
    }
}
