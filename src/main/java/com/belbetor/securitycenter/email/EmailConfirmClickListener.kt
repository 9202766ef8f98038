/*
 * Confirm-button handler for the email sheets. Type 0 requests security items for PRE_REBIND_EMAIL
 * and hands them to EmailVerifyCallback type 2. Any other type requests them for UNBIND_EMAIL with
 * callback type 1. Both branches then dismiss the sheet.
 */
package com.belbetor.securitycenter.email

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.BizType
import kotlin.Unit

class EmailConfirmClickListener(
    private val fragment: EmailFragment,
    private val sheet: PopUp2BottomSheet,
    private val type: Int
) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        when (type) {
            0 -> {
                (fragment.viewModel as EmailViewModel).getSecurityItems(BizType.PRE_REBIND_EMAIL,
                    EmailVerifyCallback(fragment, 2))
                // The sheet is dismissed once the request call returns, not when its result
                // arrives.
                sheet.dismiss()
            }
            else -> {
                (fragment.viewModel as EmailViewModel).getSecurityItems(BizType.UNBIND_EMAIL,
                    EmailVerifyCallback(fragment, 1))
                sheet.dismiss()
            }
        }
    }
}
