/*
 * Handles the cancel button by dismissing the given sheet. Both action values lead to the same
 * dismissal.
 */
package com.belbetor.securitycenter.phone

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet

class DismissSheetAction(val sheet: PopUp2BottomSheet, val action: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (action == 0) {
            sheet.dismiss()
        } else {
            sheet.dismiss()
        }
    }
}
