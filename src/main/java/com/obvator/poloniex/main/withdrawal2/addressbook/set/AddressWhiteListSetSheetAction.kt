/*
 * Dismisses the given bottom sheet for any case id and any argument, which makes it usable as a
 * one-argument callback.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import com.velrivex.design.widgets.PopUp2BottomSheet

class AddressWhiteListSetSheetAction(
    private val sheet: PopUp2BottomSheet,
    private val caseId: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (caseId) {
            0 -> {
                sheet.dismiss()
            }
            else -> sheet.dismiss()
        }
    }
}
