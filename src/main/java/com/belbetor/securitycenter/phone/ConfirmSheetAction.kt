/*
 * Handles the confirm button of the phone sheets. Action 0 requests security items for
 * UNBIND_PHONE and any other value requests them for PRE_REBIND_PHONE. Each request gets a
 * PhoneResultHandler step (1 or 2) that opens verification, and then the sheet is dismissed.
 */
package com.belbetor.securitycenter.phone

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.BizType

class ConfirmSheetAction(
    val fragment: PhoneFragment,
    val sheet: PopUp2BottomSheet,
    val action: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (action == 0) {
            (fragment.viewModel as PhoneViewModel).getSecurityItems(
                BizType.UNBIND_PHONE,
                PhoneResultHandler(fragment, 1)
            )
            sheet.dismiss()
        } else {
            (fragment.viewModel as PhoneViewModel).getSecurityItems(
                BizType.PRE_REBIND_PHONE,
                PhoneResultHandler(
                    fragment,
                    2
                )
            )
            sheet.dismiss()
        }

    }
}
